/*
 * Shows one feed post loaded by topic id: the author's avatar and name, the text, a video cover or
 * a nine-grid of images, the praise list and the comments. initData builds a full-screen image
 * watcher and asks the presenter to load the post. The presenter answers through
 * showDynamicDetail, which fills the views and wires the comment clicks. The chat button opens a
 * popup with like and comment actions, and every change, whether a like toggle, a posted comment
 * or a deleted comment, goes back through the presenter. dynamicBean stays null until
 * showDynamicDetail runs, so the popup does nothing before then.
 */
package com.meldarel.family.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.ninegrid.NineGridView;
import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.DynamicDetailContract;
import com.meldarel.family.data.bean.DynamicBean;
import com.meldarel.family.data.bean.TopicCommentsBean;
import com.meldarel.family.data.bean.TopicZensBean;
import com.meldarel.family.presenter.DynamicInfoPresenter;
import com.meldarel.family.ui.dialog.CommentDialog;
import com.meldarel.family.ui.weight.comment.CommentContentsLayout;
import com.meldarel.family.ui.weight.comment.CommentItem;
import com.meldarel.family.ui.weight.comment.CommentWidget;
import com.meldarel.family.ui.weight.comment.PraiseWidget;
import com.meldarel.family.widget.DecorationLayout;
import com.meldarel.family.widget.ImageWatcherErrorHolder;
import com.meldarel.family.widget.ImageWatcherLoader;
import com.melbetro.library.util.CompatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态内容
 */
public class DynamicInfoActivity extends BaseActivity<DynamicInfoPresenter> implements DynamicDetailContract.DynamicDetailView {
    @BindView(R.id.iv_head_image)
    ImageView ivHeadImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.image_scale)
    ImageView imageScale;
    @BindView(R.id.tv_link_content)
    TextView tvLinkContent;
    @BindView(R.id.lay_share)
    RelativeLayout layShare;
    @BindView(R.id.nine_grid_view)
    NineGridView nineGridView;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_delete_moment)
    TextView tvDeleteMoment;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.fl_chat)
    FrameLayout flChat;
    @BindView(R.id.menu_layout)
    RelativeLayout menuLayout;
    @BindView(R.id.praise_widget)
    PraiseWidget praiseWidget;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.comment_layout)
    CommentContentsLayout commentLayout;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;

    /**
     * Holds the last post received in showDynamicDetail and may be null; showPopupMenu checks for
     * that.
     */
    private DynamicBean dynamicBean;
    private CommentDialog commentDialog;
    private boolean initialized = false;

    /**
     * This is the full-screen viewer used by the nine-grid click handler. initData builds it
     * before asking the presenter to load, so it exists by the time showDynamicDetail wires that
     * handler.
     */
    private com.github.ielse.imagewatcher.ImageWatcherHelper imageWatcher;
    /**
     * Overlay drawn on top of the viewer; it follows page changes and is re-padded by
     * adjustPadding each time the viewer opens.
     */
    private DecorationLayout decorationLayout;

    /**
     * Holds only the most recently created popup, which onLikeClick and onCommentAction dismiss;
     * each showPopupMenu call replaces the reference.
     */
    private PopupWindow popupWindow;


    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.details);
        // The image viewer was never created here (only DynamicFragment built one), so tapping an
        // image threw a NullPointerException; it is built as the feed builds it.
        decorationLayout = new DecorationLayout(this);
        imageWatcher = com.github.ielse.imagewatcher.ImageWatcherHelper.with(this, new ImageWatcherLoader())
                .setErrorImageRes(R.mipmap.error_picture).setOtherView(decorationLayout)
                .addOnPageChangeListener(decorationLayout).setLoadingUIProvider(new ImageWatcherErrorHolder());
        // attachImageWatcher needs the finished helper instance, so it comes after the builder
        // chain.
        decorationLayout.attachImageWatcher(imageWatcher);

        // The topic id comes from the "msg1" extra, and the presenter reports the result through
        // showDynamicDetail.
        String topicId = getIntent().getStringExtra("msg1");
        presenter.loadDynamic(topicId);

    }


    @Override
    public void showDynamicDetail(DynamicBean detail) {

        // The value is stored before the null check, so a null result also clears the post kept
        // from an earlier call.
        dynamicBean = detail;

        if (dynamicBean == null) {
            return;
        }

        // The avatar loads only for a non-empty URL; otherwise the layout's image is left as it
        // is.
        if (!TextUtils.isEmpty(dynamicBean.getHeadImg())) {
            RequestOptions requestOption = new RequestOptions().placeholder(R.mipmap.ic_normal_head);
            Glide.with(this).load(dynamicBean.getHeadImg())
                    .apply(requestOption)
                    .into(ivHeadImage);
        }

        setTextIfNotEmpty(tvContent, dynamicBean.getContent());
        setTextIfNotEmpty(tvName, dynamicBean.getNickName());

        // Video takes priority. When videoUrl is set, the video frame is shown with imageUrl as
        // its cover, and the image grid is left untouched.
        if (!TextUtils.isEmpty(dynamicBean.getVideoUrl())) {
            rlVideo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dynamicBean.getImageUrl())) {
                Glide.with(this).load(dynamicBean.getImageUrl())
                        .into(ivVideo);
            }
        } else if (!TextUtils.isEmpty(dynamicBean.getImageUrl())
                && dynamicBean.getImageUrl().startsWith("[")
                && dynamicBean.getImageUrl().endsWith("]")) {

            nineGridView.setVisibility(View.VISIBLE);

            List<String> imageUrls = JSON.parseArray(dynamicBean.getImageUrl(), String.class);
            List<com.lzy.ninegrid.ImageInfo> list = new ArrayList<>();

            // Each parsed URL serves as both thumbnail and large image; when parsing gives no
            // list, no adapter is set.
            if (imageUrls != null) {
                for (int i = 0; i < imageUrls.size(); i++) {
                    com.lzy.ninegrid.ImageInfo imageInfo = new com.lzy.ninegrid.ImageInfo();
                    imageInfo.setThumbnailUrl(imageUrls.get(i));
                    imageInfo.setBigImageUrl(imageUrls.get(i));
                    list.add(imageInfo);
                }

                nineGridView.setAdapter(new com.lzy.ninegrid.preview.NineGridViewClickAdapter(this, list) {
                    @Override
                    protected void onImageItemClick(Context context,
                                     NineGridView nineGridView, int index, List<com.lzy.ninegrid.ImageInfo> imageInfo) {

                        // The viewer receives the thumbnail URLs, which equal the big-image URLs
                        // set above, and opens at the tapped index.
                        List<Uri> uris = new ArrayList<>();
                        for (com.lzy.ninegrid.ImageInfo info : imageInfo) {
                            uris.add(Uri.parse(info.getThumbnailUrl()));
                        }
                        imageWatcher.show(uris, index);

                        // Padding is matched each time the viewer opens, so the overlay lines up
                        // with the activity's system-window insets.
                        adjustPadding(DynamicInfoActivity.this, decorationLayout);

                    }
                });
            }
            //多张图片
        } else {
            nineGridView.setVisibility(View.GONE);
        }

        // Both listeners are set again on every call, replacing earlier ones. The captured detail
        // is the same object as dynamicBean at this point.
        commentLayout.setOnCommentItemClickListener(widget -> onCommentClick(detail, widget));
        commentLayout.setOnCommentWidgetItemClickListener((view, data, originContent) -> onCommentWidgetItemClick(view, data, originContent));

        // isComment takes the return value of setComments rather than just whether comments exist.
        // Together with isPraise it decides the container and divider visibility below.
        boolean isComment = false;
        List<TopicCommentsBean> topicComments = detail.getTopicComments();
        if (topicComments != null && topicComments.size() > 0) {
            commentLayout.setVisibility(View.VISIBLE);
            isComment = commentLayout.setComments(topicComments);
        } else {
            commentLayout.setVisibility(View.GONE);
        }
        commentLayout.setMode(0);


        boolean isPraise = false;
        List<TopicZensBean> topicZens = detail.getTopicZens();
        if (topicZens != null && topicZens.size() > 0) {
            praiseWidget.setVisibility(View.VISIBLE);
            praiseWidget.setData(topicZens);
            isPraise = true;
        } else {
            praiseWidget.setVisibility(View.GONE);

        }

        // The container shows when either list has content, and the divider only when both do. For
        // example, comments with no praise show the container without a divider.
        if (isComment || isPraise) {
            llPraise.setVisibility(View.VISIBLE);
        } else {
            llPraise.setVisibility(View.GONE);
        }

        if (isComment && isPraise) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * 评论点击
     */
    private void onCommentClick(DynamicBean dynamicBean, CommentWidget widget) {
        // The cast assumes every item in this layout is a TopicCommentsBean, as supplied through
        // setComments.
        CommentItem comment = widget.getData();
        TopicCommentsBean commentsBean = (TopicCommentsBean) comment;
        // A comment the user may delete is deleted on tap without confirmation. Otherwise the tap
        // opens a reply dialog whose hint names the comment's author.
        if (comment.canDelete()) {
            presenter.deleteComment(dynamicBean, commentsBean);
        } else {
            showCommentDialog(dynamicBean, commentsBean, "回复" + commentsBean.getNickName());
        }
    }

    private static void onCommentWidgetItemClick(View view, CommentItem data, CharSequence originContent) {
    }


    @OnClick({R.id.tv_delete_moment, R.id.rl_video, R.id.fl_chat, R.id.menu_layout})
    public void onClick(View view) {
        // Four views are bound to this handler, but only the chat button acts; the other three
        // fall into default.
        switch (view.getId()) {
            case R.id.fl_chat:
                showPopupMenu(dynamicBean, view);
                break;
            default:
                break;
        }
    }


    /**
     * Each call builds a new popup. The y offset of minus the anchor's measured height places the
     * popup level with the anchor instead of below it.
     */
    public void showPopupMenu(DynamicBean dynamicBean, View view) {

        if (dynamicBean == null) {
            return;
        }

        // 一个自定义的布局，作为显示的内容
        popupWindow = new PopupWindow(this);
        ColorDrawable dw = new ColorDrawable();
        dw.setColor(CompatUtils.getColor(this, R.color.popuWindow));

        popupWindow.setBackgroundDrawable(dw);

        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_comment, null);

        popupWindow.setContentView(contentView);
        // Outside taps dismiss the popup, which works together with the background drawable set
        // above.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvLike = (TextView) contentView.findViewById(R.id.tv_like);
        // The label follows the post's current like state, so the action undoes the like when
        // haveZan is true.
        boolean haveZan = dynamicBean.isHaveZan();
        if (haveZan) {
            tvLike.setText("取消");
        } else {
            tvLike.setText("赞 ");
        }

        contentView.findViewById(R.id.rl_like).setOnClickListener(v -> onLikeClick(dynamicBean, v));
        contentView.findViewById(R.id.rl_comment).setOnClickListener(v -> onCommentAction(dynamicBean, v));


        popupWindow.showAsDropDown(view, 0, -view.getMeasuredHeight());

    }

    /**
     * toggleZan flips the like through the presenter, and the popup closes at once without waiting
     * for the result.
     */
    private void onLikeClick(DynamicBean dynamicBean, View v) {
        presenter.toggleZan(dynamicBean);

        popupWindow.dismiss();

    }

    private void onCommentAction(DynamicBean dynamicBean, View v) {

        // A null commentsBean makes this a top-level comment on the post rather than a reply.
        showCommentDialog(dynamicBean, null, getResources().getString(R.string.say_something));

        popupWindow.dismiss();
    }

    /**
     * A fresh dialog is created for each call. The listener captures the target post and, for a
     * reply, the comment being answered, and passes them on to the presenter unchanged.
     */
    public void showCommentDialog(DynamicBean dynamicBean, TopicCommentsBean commentsBean, String hint) {


        commentDialog = new CommentDialog();
        commentDialog.setHint(hint);
        commentDialog.setListener((dialog, comment) -> onCommentSubmitted(dynamicBean, commentsBean, dialog, comment));
        commentDialog.show(getSupportFragmentManager(), "comment");
    }

    /**
     * The dialog argument is unused, and this method does not dismiss the dialog.
     */
    private void onCommentSubmitted(DynamicBean dynamicBean, TopicCommentsBean commentsBean, CommentDialog dialog, String comment) {

        presenter.postComment(dynamicBean, commentsBean, comment);

    }

    /**
     * When the content root's first child fits system windows, its padding, such as a status-bar
     * top inset, is copied onto the overlay. Otherwise the framework is asked to apply insets to
     * the overlay directly.
     */
    private void adjustPadding(Activity activity, View decorationLayout) {
        View content = activity.findViewById(android.R.id.content);
        boolean done = false;
        if (content instanceof ViewGroup) {
            ViewGroup rootView = (ViewGroup) content;
            View view = rootView.getChildAt(0);
            if (view != null && ViewCompat.getFitsSystemWindows(view)) {
                decorationLayout.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                done = true;
            }
        }
        if (!done) ViewCompat.requestApplyInsets(decorationLayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_info;
    }
}
