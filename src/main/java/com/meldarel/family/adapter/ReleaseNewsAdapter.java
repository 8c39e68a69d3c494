package com.meldarel.family.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.ReleaseNewsBean;
import com.meldarel.family.glide.GlideImageLoader;

import java.util.List;

/**
 * Binds a ReleaseNewsBean row: text, an image or video thumbnail, and add/delete controls.
 */
public class ReleaseNewsAdapter extends BaseQuickAdapter<ReleaseNewsBean,BaseViewHolder> {

    public ReleaseNewsAdapter(List<ReleaseNewsBean> data){
        super(R.layout.item_release_news,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReleaseNewsBean item) {
        bindReleaseNews(helper, item);
    }

    protected void bindReleaseNews(BaseViewHolder holder, ReleaseNewsBean releaseNews){

        holder.addOnClickListener(R.id.iv_icon)
                .addOnClickListener(R.id.tv_text)
                .addOnClickListener(R.id.ic_add)
                .addOnClickListener(R.id.ic_delete);

        String text = releaseNews.getContent();
        // Text is set only when it is non-empty; else a recycled row's text is cleared.
        if(!TextUtils.isEmpty(text)){
            holder.setText(R.id.tv_text,text);
        }else{
            holder.setText(R.id.tv_text,"");
        }

        String icon = releaseNews.getImageUrl();
        String videoIcon = releaseNews.getVideoUrl();

        // The play icon starts hidden and the thumbnail blank, with its pending load dropped, so a
        // recycled row resets. The icon is shown again only for a video.
        holder.setGone(R.id.iv_play,false);
        ImageView thumbnail = holder.getView(R.id.iv_icon);
        Glide.with(mContext).clear(thumbnail);
        thumbnail.setImageDrawable(null);
        if(releaseNews.isVideo()){
            holder.setGone(R.id.iv_play,true);
            // A video row loads getVideoUrl() into iv_icon and ignores any image URL. An empty
            // video URL leaves it blank.
            if(!TextUtils.isEmpty(videoIcon)){
                GlideImageLoader.loadImage(mContext,videoIcon,(ImageView) holder.getView(R.id.iv_icon));
            }
        }else if(!TextUtils.isEmpty(icon)){
            GlideImageLoader.loadImage(mContext,icon,(ImageView)holder.getView(R.id.iv_icon));
        }
    }
}
