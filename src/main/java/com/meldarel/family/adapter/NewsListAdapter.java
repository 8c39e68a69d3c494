/*
 * Binds a news list row with a title, a creation time and a cover image. The cover loads through
 * the shared image loader when the item has a cover address. When it has none, the row's image and
 * any pending load are cleared.
 */
package com.meldarel.family.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.NewsBean;
import com.meldarel.family.glide.GlideImageLoader;

import java.util.List;

public class NewsListAdapter extends BaseQuickAdapter<NewsBean.List1Bean,BaseViewHolder> {

    public NewsListAdapter(List<NewsBean.List1Bean> data){
        super(R.layout.item_news_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean.List1Bean item) {
        bindNews(helper, item);
    }

    protected void bindNews(BaseViewHolder holder, NewsBean.List1Bean news){

        // Both texts are set on every bind, so a recycled row never keeps the previous item's
        // title or time.
        holder.setText(R.id.tv_title,news.getTitle())
                .setText(R.id.tv_date,news.getCreateTime());


        // The cover is loaded only when its URL is non-empty. Otherwise a recycled row drops
        // another item's cover and its pending load.
        if(!TextUtils.isEmpty(news.getCover())){
            GlideImageLoader.loadImage(mContext,news.getCover(),(ImageView)holder.getView(R.id.iv_icon));
        }else{
            ImageView cover = holder.getView(R.id.iv_icon);
            Glide.with(mContext).clear(cover);
            cover.setImageDrawable(null);
        }
    }
}
