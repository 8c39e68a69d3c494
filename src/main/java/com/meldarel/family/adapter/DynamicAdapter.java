/*
 * Binds each DynamicBean post to an item_dynamic row in several stages. It sets the avatar, name,
 * text and relative time, then either a video cover or an image grid parsed from a JSON array in
 * getImageUrl(), then the comments and praises with their separators. Chat, video and delete taps
 * go through the child-click listener. Grid-picture taps and comment taps go to the two listener
 * interfaces declared at the end, and a comment tap becomes a delete request when the comment can
 * be deleted and a reply request otherwise.
 */
package com.meldarel.family.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.DynamicBean;
import com.meldarel.family.data.bean.TopicCommentsBean;
import com.meldarel.family.data.bean.TopicZensBean;
import com.meldarel.family.ui.weight.comment.CommentContentsLayout;
import com.meldarel.family.ui.weight.comment.CommentItem;
import com.meldarel.family.ui.weight.comment.CommentWidget;
import com.meldarel.family.ui.weight.comment.PraiseWidget;
import com.melbetro.library.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {

    /**
     * Receives taps on grid pictures; while null, those taps are ignored.
     */
    private OnThumbPictureClickListener thumbPictureClickListener;
    /**
     * Receives comment reply and delete requests; while null, comment taps do nothing.
     */
    private OnCommentActionListener commentListener;

    public DynamicAdapter(List<DynamicBean> data) {
        super(R.layout.item_dynamic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        bindDynamic(helper, item);
    }

    protected void bindDynamic(BaseViewHolder helper, DynamicBean item) {
        RelativeLayout rl_video = helper.getView(R.id.rl_video);
        NineGridView ngv = helper.getView(R.id.nine_grid_view);
        CommentContentsLayout comment_layout = helper.getView(R.id.comment_layout);
        PraiseWidget praise_widget = helper.getView(R.id.praise_widget);

        ngv.setVisibility(View.VISIBLE);
        rl_video.setVisibility(View.GONE);

        // These taps reach the child-click listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.fl_chat)
                .addOnClickListener(R.id.rl_video)
                .addOnClickListener(R.id.tv_delete_moment);

        if(!TextUtils.isEmpty(item.getHeadImg())){
            // The placeholder shows the default head while the avatar loads.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_normal_head);
            Glide.with(mContext).load(item.getHeadImg())
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.iv_head_image));
        }else{
            // A recycled row drops the previous author's avatar and its pending load.
            ImageView head = helper.getView(R.id.iv_head_image);
            Glide.with(mContext).clear(head);
            head.setImageResource(R.mipmap.ic_normal_head);
        }
        helper.setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_create_time, TimeUtils.getTimeSpanString(TimeUtils.date2Time(item.getCreateTime())));

        // Both media views are hidden first, so the branch below alone decides whether a row shows
        // the video, the grid or neither, whatever the recycled row showed before.
        ngv.setVisibility(View.GONE);
        rl_video.setVisibility(View.GONE);
        // A video URL wins over images. When both are set, getImageUrl() is used as the video
        // cover, not as a grid.
        if (!TextUtils.isEmpty(item.getVideoUrl())){
            rl_video.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(item.getImageUrl())){
                Glide.with(mContext).load(item.getImageUrl()).into((ImageView) helper.getView(R.id.iv_video));
            }else{
                // Without a cover URL, the pending load is cleared and the image emptied, so a
                // recycled row drops an earlier cover.
                ImageView cover = helper.getView(R.id.iv_video);
                Glide.with(mContext).clear(cover);
                cover.setImageDrawable(null);
            }
        }else if(!TextUtils.isEmpty(item.getImageUrl()) &&
                item.getImageUrl().startsWith("[") &&
                item.getImageUrl().endsWith("]")){
            // Only a value shaped like a JSON array, such as ["a.jpg","b.jpg"], reaches here; a
            // plain URL string falls to the else branch and hides the grid.
            ngv.setVisibility(View.VISIBLE);
            // Each parsed string becomes one ImageInfo with the same URL as thumbnail and full
            // image, so two URLs give a two-picture grid.
            List<String> images = JSON.parseArray(item.getImageUrl(), String.class);
            List<ImageInfo> pictures = new ArrayList<>();
            if(images != null){
                for (int i = 0; i < images.size(); i++) {
                    ImageInfo photo = new ImageInfo();
                    photo.setThumbnailUrl(images.get(i));
                    photo.setBigImageUrl(images.get(i));
                    pictures.add(photo);
                }
                // A new click adapter is built on each bind. It forwards the tapped index and the
                // full picture list, and it reads the listener field at tap time, so a listener
                // set after binding still receives taps.
                ngv.setAdapter(new NineGridViewClickAdapter(mContext, pictures) {
                    @Override
                    protected void onImageItemClick(Context context, NineGridView ninegrid, int index, List<ImageInfo> list) {
                        if(thumbPictureClickListener != null){
                            thumbPictureClickListener.onThumbPictureClick(ninegrid, index, list);
                        }
                    }
                });
            }

        }else{
            ngv.setVisibility(View.GONE);
        }

        ///////////////////////////评论区域处理
        comment_layout.setOnCommentItemClickListener(commentWidget -> onCommentAction(item, helper, commentWidget));
        // Clicks on widgets inside a comment go to a method that does nothing.
        comment_layout.setOnCommentWidgetItemClickListener(DynamicAdapter::onCommentWidgetClick);
        // hasComments comes from the return value of setComments rather than from the list size.
        boolean hasComments = false, hasPraises = false;
        List<TopicCommentsBean> topicComments = item.getTopicComments();
        if (topicComments != null && topicComments.size() > 0) {
            comment_layout.setVisibility(View.VISIBLE);
            hasComments = comment_layout.setComments(topicComments);
        } else {
            comment_layout.setVisibility(View.GONE);
        }
        // setMode(0) is applied on every bind, whether or not the comment layout is shown.
        comment_layout.setMode(0);

        List<TopicZensBean> topicPraises = item.getTopicZens();
        if (topicPraises != null && topicPraises.size() > 0) {
            praise_widget.setVisibility(View.VISIBLE);
            praise_widget.setData(topicPraises);
            hasPraises = true;
        } else {
            praise_widget.setVisibility(View.GONE);
        }
        //处理点赞与评论中间的分割线
        if (hasComments || hasPraises) {// 有评论或者赞
            helper.setGone(R.id.ll_praise, true);
        } else {
            helper.setGone(R.id.ll_praise, false);
        }
        // The divider shows only when both parts have content. For example, two praises and no
        // comments show ll_praise but hide the divider.
        if (hasComments && hasPraises) {// 有评论和赞
            helper.setGone(R.id.divider, true);
        } else {
            helper.setGone(R.id.divider, false);
        }
    }

    /**
     * Casts the tapped comment to TopicCommentsBean, so each CommentItem passed to setComments
     * must be one. canDelete chooses delete over reply, and the row's current layout position is
     * passed with the post.
     */
    private void onCommentAction(DynamicBean item, BaseViewHolder helper, CommentWidget commentWidget) {
        CommentItem comment = commentWidget.getData();
        TopicCommentsBean bean = (TopicCommentsBean) comment;
        if (comment.canDelete()) {
            if(commentListener != null){
                commentListener.onCommentDelete(item, bean, helper.getLayoutPosition());
            }
        } else {
            if(commentListener != null){
                commentListener.onCommentReply(item, bean, helper.getLayoutPosition());
            }

        }
    }

    private static void onCommentWidgetClick(View view, CommentItem commentItem, CharSequence originContent) {
        // 不做处理
    }

    /**
     * This can be set before or after binding, because the grid adapter reads the field only when
     * a picture is tapped.
     */
    public void setThumbPictureClickListener(OnThumbPictureClickListener thumbPictureClickListener) {
        this.thumbPictureClickListener = thumbPictureClickListener;
    }

    /**
     * The field is read when a comment is tapped, not when the row binds.
     */
    public void setCommentActionListener(OnCommentActionListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Reports the grid, the tapped index and the picture list of a single post.
     */
    public interface OnThumbPictureClickListener{
        void onThumbPictureClick(NineGridView view, int index, List<ImageInfo> list);
    }


    /**
     * position is the post row's layout position at the moment of the tap.
     */
    public interface OnCommentActionListener{
        void onCommentReply(DynamicBean item, TopicCommentsBean comment, int position);
        void onCommentDelete(DynamicBean item, TopicCommentsBean comment, int position);
    }
}
