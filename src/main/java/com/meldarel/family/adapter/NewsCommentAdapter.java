/*
 * Binds one comment row with the author name, text, time, like count and avatar. It also shows
 * nested replies and a like icon chosen by the item's own flag. Reply and like taps are registered
 * as child clicks for the base adapter's listener.
 */
package com.meldarel.family.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.NewsCommentBean;
import com.meldarel.family.glide.GlideImageLoader;
import com.meldarel.family.ui.weight.comment.CommentContentsLayout;

import java.util.List;

public class NewsCommentAdapter extends BaseQuickAdapter<NewsCommentBean,BaseViewHolder> {

    public NewsCommentAdapter(List<NewsCommentBean> data){
        super(R.layout.item_comment_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsCommentBean item) {
        bindComment(helper, item);
    }

    protected void bindComment(BaseViewHolder holder, NewsCommentBean commentBean){

        List<NewsCommentBean> list = commentBean.getNewsCommentList();
        // An empty or null like count shows as an empty string instead of the value.
        holder.setText(R.id.tv_username,commentBean.getNickName())
                .setText(R.id.tv_content,commentBean.getContent())
                .setText(R.id.tv_date,commentBean.getCreateTime())
                .setText(R.id.tv_zan, TextUtils.isEmpty(commentBean.getZan()) ? "" : commentBean.getZan());

        // Loads the avatar with the launcher icon as the placeholder while it loads.
        GlideImageLoader.loadImageWithPlaceholder(mContext,commentBean.getHeadImg(),R.mipmap.ic_launcher,(ImageView) holder.getView(R.id.civ_icon));

        holder.addOnClickListener(R.id.tv_reply)
                .addOnClickListener(R.id.ll_zan);

        View ll_comment = holder.getView(R.id.ll_comment);
        CommentContentsLayout commentContentsLayout = holder.getView(R.id.comment_layout);

        // Replies show in the layout in mode 0 only when the list has items. Otherwise the whole
        // reply block is hidden, so a recycled row does not show the previous item's replies.
        if(list != null && list.size() > 0){
            ll_comment.setVisibility(View.VISIBLE);
            commentContentsLayout.setMode(0);
            commentContentsLayout.setCommentList(list);
        }else {
            ll_comment.setVisibility(View.GONE);
        }

        ImageView zanImg = holder.getView(R.id.iv_zan);
        // The icon is set on both branches, so a recycled row always matches this comment's liked
        // state.
        if(commentBean.isHaveZan()){
            zanImg.setImageResource(R.mipmap.ic_zan);
        }else {
            zanImg.setImageResource(R.mipmap.ic_unzan);
        }
    }
}
