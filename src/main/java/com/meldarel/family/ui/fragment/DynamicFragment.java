/*
 * Shows a pull-to-refresh list of feed posts of one type and passes each user action on them to
 * the presenter. setupViews builds the adapter over dynamicList and hooks up the refresh listener
 * and the row, comment and thumbnail callbacks. It then starts an automatic refresh, which reaches
 * loadPage and the presenter's loadDynamics. The presenter answers through the DynamicView
 * callbacks: showDynamics replaces or appends rows, setLoadState stops the right indicator, and
 * showDynamicItem and showDynamicDeleted change single rows. Thumbnail taps open a full-screen
 * image viewer whose overlay is padded to match the status bar.
 */
package com.meldarel.family.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.meldarel.family.R;
import com.meldarel.family.adapter.DynamicAdapter;
import com.meldarel.family.base.BaseFragment;
import com.meldarel.family.contract.DynamicContract;
import com.meldarel.family.data.bean.DynamicBean;
import com.meldarel.family.data.bean.TopicCommentsBean;
import com.meldarel.family.data.eventbus.PublishDynamicEvent;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.DynamicPresenter;
import com.meldarel.family.ui.dialog.CommentDialog;
import com.meldarel.family.widget.DecorationLayout;
import com.meldarel.family.widget.ImageWatcherErrorHolder;
import com.meldarel.family.widget.ImageWatcherLoader;
import com.melbetro.library.util.CompatUtils;
import com.melbetro.library.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 * desc   : 动态列表页面
 * </pre>
 */
public class DynamicFragment extends BaseFragment<DynamicPresenter> implements DynamicContract.DynamicView {

    /**
     * Current page number: set to 1 on refresh, raised by one before a load-more request, and
     * stored again by loadPage.
     */
    private int page = 1;
    /**
     * Read from ARG_TYPE in setupViews and sent with every page request; DynamicListFragment makes
     * one page with 3 and one with 1.
     */
    private int type; // 动态类型

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private DynamicAdapter adapter;
    /**
     * Recreated on every showPopupMenu call, so the like and comment handlers dismiss the popup
     * made last.
     */
    private PopupWindow popupWindow; // 评论点赞弹出窗口
    /**
     * Created on first use and then reused; showCommentDialog dismisses it first if it is still
     * showing.
     */
    private CommentDialog commentDialog; // 评论dialog

    // 图片查看
    private com.github.ielse.imagewatcher.ImageWatcherHelper imageWatcher;
    private DecorationLayout decorationLayout;
    /**
     * Left false, so the image viewer gets the measured status bar height as its translucent
     * offset instead of 0.
     */
    boolean hasStatusBar = false; // 是否保持statusBar

    /**
     * Row data handed to the adapter; onChildClick and showDynamicItem index it with adapter
     * positions, so both must hold the same rows in the same order.
     */
    List<DynamicBean> dynamicList = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        setupViews();
    }

    private void setupViews() {
        // getArguments() returns null unless the fragment was made through newInstance, so this
        // line needs that factory.
        type = getArguments().getInt(ARG_TYPE);

        adapter = new DynamicAdapter(dynamicList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter.bindToRecyclerView(recyclerView);
        // With load more turned off, only the pull gesture starts a load through this listener.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Assigns 1 to page and passes it on, so a refresh always restarts from the first
                // page.
                loadPage(page = 1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, page 1 becomes 2 and loadPage(2) then asks the presenter for the
                // next page.
                page += 1;
                loadPage(page);
            }
        });
        // Like/comment, video and delete taps on row children go to onChildClick with the row
        // position.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(adapter, view, position));
        adapter.setCommentActionListener(new DynamicAdapter.OnCommentActionListener() {
            @Override
            public void onCommentReply(DynamicBean dynamicBean, TopicCommentsBean comment, int position) {
                // The tapped comment is passed along, so sendComment later gives it to postComment
                // together with the typed text.
                showCommentDialog(dynamicBean, comment, "回复" + comment.getNickName(), position);
            }

            @Override
            public void onCommentDelete(DynamicBean dynamicBean, TopicCommentsBean comment, int position) {
                // The comment is deleted only after the user confirms; cancel just closes the
                // dialog.
                new AlertDialog.Builder(context)
                        .setTitle(R.string.hint)
                        .setMessage(R.string.are_you_sure_to_delete_it)
                        .setPositiveButton(R.string.confirm, (di, which) -> deleteComment(dynamicBean, comment, position, di, which))
                        .setNegativeButton(R.string.cancel, (di, which) -> dismissDialog(di, which))
                        .create()
                        .show();
            }

            private void deleteComment(DynamicBean dynamicBean, TopicCommentsBean comment, int position, DialogInterface di, int which) {
                // The dialog closes as soon as the request is made, without waiting for its
                // result.
                presenter.deleteComment(dynamicBean, comment, position);
                di.dismiss();
            }

            private void dismissDialog(DialogInterface di, int which) {
                di.dismiss();
            }
        });
        // The thumbnail click listener is set on the adapter before the first load is started.
        setupImageWatcher();

        // Plays the refresh animation and fires onRefresh, which loads page 1.
        smartRefresh.autoRefresh();
    }

    /**
     * 事件处理
     */
    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position comes from the adapter, so it indexes the same row in dynamicList.
        DynamicBean dynamicBean = dynamicList.get(position);
        switch (view.getId()) {
            case R.id.fl_chat: // 评论点赞
                showPopupMenu(dynamicBean, position, view);
                break;

            case R.id.rl_video: // 播放视频
                NavigationHelper.openNormalPlayVideo(context, dynamicBean.getVideoUrl());
                break;

            case R.id.tv_delete_moment:
                // Asks before deleting the post; the row itself goes only when showDynamicDeleted
                // is called.
                new AlertDialog.Builder(context)
                        .setTitle(R.string.hint)
                        .setMessage(R.string.are_you_sure_to_delete_it)
                        .setPositiveButton(R.string.confirm, (di, which) -> deleteDynamic(dynamicBean, position, di, which))
                        .setNegativeButton(R.string.cancel, (di, which) -> onDeleteCancelled(di, which))
                        .create()
                        .show();
                break;
        }
    }

    private void deleteDynamic(DynamicBean dynamicBean, int position, DialogInterface di, int which) {
        presenter.deleteTopic(dynamicBean, position);
        di.dismiss();
    }

    private static void onDeleteCancelled(DialogInterface d, int which) {
        d.dismiss();
    }

    /**
     * 初始化图片查看器
     */
    private void setupImageWatcher() {
        // The overlay is built first because the builder uses it both as the viewer's other view
        // and as its page change listener.
        decorationLayout = new DecorationLayout(getActivity());
        // The offset is 0 when hasStatusBar is true; otherwise it is the status bar height, the
        // case here because the field is false.
        imageWatcher = com.github.ielse.imagewatcher.ImageWatcherHelper.with(getActivity(), new ImageWatcherLoader())
                .setTranslucentStatus(hasStatusBar ? 0 : DisplayUtil.calcStatusBarHeight(getActivity()))
                .setErrorImageRes(R.mipmap.error_picture)
                .setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
                    @Override
                    public void onPictureLongPress(ImageView imageView, Uri uri, int position) {
                    }
                })
                .addOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView imageView, int position, Uri uri, float animatedValue, int action) {
                        Log.e("IW", "onStateChangeUpdate [" + position + "][" + uri + "][" + animatedValue + "][" + action + "]");
                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int action) {
                    }
                })
                .setOtherView(decorationLayout)
                .addOnPageChangeListener(decorationLayout)
                .setLoadingUIProvider(new ImageWatcherErrorHolder());
        // Attaching needs the finished helper, so it can only follow the builder chain.
        decorationLayout.attachImageWatcher(imageWatcher);

        // 图片点击事件
        adapter.setThumbPictureClickListener((nineGridView, position, images) -> showImages(nineGridView, position, images));
    }

    /**
     * 显示图片
     */
    private void showImages(NineGridView nineGridView, int position, List images) {
        List<Uri> urlList = new ArrayList<>();
        // Unchecked cast: every element must be a com.lzy.ninegrid.ImageInfo, or this throws
        // ClassCastException. Each one's thumbnail URL is parsed as a Uri.
        for (com.lzy.ninegrid.ImageInfo ninePhotoItem : (List<com.lzy.ninegrid.ImageInfo>) images) {
            urlList.add(Uri.parse(ninePhotoItem.getThumbnailUrl()));
        }
        // position indexes urlList, which is built in the same order as images. The tapped
        // thumbnail opens first.
        imageWatcher.show(urlList, position);
        // 细节优化:支持沉浸式屏幕效果
        adjustForStatusBar(getActivity(), decorationLayout);
    }

    /**
     * If the activity's first content child fits system windows, its padding is copied onto
     * overlay so the overlay lines up with content the system has already inset. Otherwise the
     * system is asked to dispatch insets to overlay itself.
     */
    private void adjustForStatusBar(Activity activity, View overlay) {
        boolean adjusted = false;
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            View cv = ((ViewGroup) contentView).getChildAt(0);
            // A missing child, or one that does not fit system windows, falls through to the inset
            // request below.
            if (cv != null && ViewCompat.getFitsSystemWindows(cv)) {
                adjusted = true;
                overlay.setPadding(
                        cv.getPaddingLeft(),
                        cv.getPaddingTop(),
                        cv.getPaddingRight(),
                        cv.getPaddingBottom()
                );
            }
        }
        if (!adjusted) {
            ViewCompat.requestApplyInsets(overlay);
        }
    }

    /**
     * Bundle key written by newInstance and read by setupViews.
     */
    private static final String ARG_TYPE = "type";

    /**
     * @param type 动态类型
     */
    public static DynamicFragment newInstance(int type) {
        // The type travels in the arguments bundle, which Android restores when it recreates the
        // fragment, unlike a constructor argument.
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 显示评论、赞PopupWindow
     */
    public void showPopupMenu(DynamicBean dynamicBean, int position, View anchorView) {
        // A new popup is made on each tap and stored in the field, so onLikeClick and
        // onCommentClick dismiss this instance.
        popupWindow = new PopupWindow(context);

        ColorDrawable dw = new ColorDrawable();
        dw.setColor(CompatUtils.getColor(context, R.color.popuWindow));
        popupWindow.setBackgroundDrawable(dw);

        View contentView = LayoutInflater.from(context).inflate(R.layout.popu_comment, null);
        popupWindow.setContentView(contentView);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvLike = contentView.findViewById(R.id.tv_like);
        // Only the label changes with the like state; the like entry makes the same toggleZan call
        // either way.
        if (dynamicBean.isHaveZan()) { // 已点赞取消点赞
            tvLike.setText("取消");
        } else {
            tvLike.setText("赞 ");
        }

        // 点赞操作
        contentView.findViewById(R.id.rl_like).setOnClickListener(v -> onLikeClick(dynamicBean, position, v));
        // 评论操作
        contentView.findViewById(R.id.rl_comment).setOnClickListener(v -> onCommentClick(dynamicBean, position, v));

        // showAsDropDown already places the popup at the anchor's bottom edge; the extra y offset
        // pushes it one anchor height lower, e.g. 48 px further down for a 48 px anchor.
        popupWindow.showAsDropDown(anchorView, 0, anchorView.getMeasuredHeight());
    }

    private void onLikeClick(DynamicBean dynamicBean, int position, View v) {
        // The row is redrawn only when the presenter calls showDynamicItem with the updated post.
        presenter.toggleZan(dynamicBean, position);
        popupWindow.dismiss();
    }

    private void onCommentClick(DynamicBean dynamicBean, int position, View v) {
        // Passes null as the comment, unlike the reply path, which passes the comment being
        // answered.
        showCommentDialog(dynamicBean, null, getResources().getString(R.string.say_something), position);
        popupWindow.dismiss();
    }

    /**
     * 显示评论dialog
     */
    public void showCommentDialog(DynamicBean dynamicBean, TopicCommentsBean comment, String hint, int position) {
        // A single dialog instance is reused; one still showing is dismissed before it is shown
        // again with the new hint and listener.
        if (commentDialog == null) {
            commentDialog = new CommentDialog();
        } else if (commentDialog != null && commentDialog.getDialog() != null && commentDialog.getDialog().isShowing()) {
            commentDialog.dismiss();
        }

        commentDialog.setHint(hint);
        // The listener is replaced on every call, so a send always uses the post, comment and
        // position from the latest request.
        commentDialog.setListener((dialog, content) -> sendComment(dynamicBean, comment, position, dialog, content));
        commentDialog.show(getChildFragmentManager(), "comment");
    }

    private void sendComment(DynamicBean dynamicBean, TopicCommentsBean comment, int position, CommentDialog dialog, String content) {
        // Forwards the text with the captured post, comment and row position; this method does not
        // close the dialog.
        presenter.postComment(dynamicBean, comment, content, position);
    }

    /**
     * 分页加载数据
     */
    public void loadPage(int page) {
        // Stores the page so onLoadMore continues from it; results come back through showDynamics
        // and setLoadState.
        this.page = page;
        presenter.loadDynamics(page, type);
    }

    @Override
    public void onResumeCallback() {
        // Reloads from page 1 without the refresh animation; DynamicListFragment calls this on
        // each of its pages.
        loadPage(1);
    }

    @Override
    public void showDynamics(List<DynamicBean> dynamicList, boolean refresh) {
        // An empty or null result returns early; a refresh that comes back empty empties the list
        // first, so items that no longer exist are not left shown.
        if (dynamicList == null || dynamicList.size() == 0) {
            if (refresh) {
                adapter.replaceData(new ArrayList<>());
            }
            return;
        }

        // A refresh replaces every row; a later page is appended after the current ones.
        if (refresh) {
            adapter.replaceData(dynamicList);
        } else {
            adapter.addData(dynamicList);
        }
    }

    @Override
    public void setLoadState(boolean refresh, boolean success) {
        if (refresh) {
            // The refresh flag picks the indicator to stop, so a failed load-more does not end a
            // refresh and the reverse.
            smartRefresh.finishRefresh(success);
        } else {
            smartRefresh.finishLoadMore(success);
        }
    }

    // 接收发送动态事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PublishDynamicEvent e) {
        // Delivered on the main thread, so the list can safely be refreshed here with the
        // animation, from page 1.
        smartRefresh.autoRefresh();
    }

    @Override
    public void showDynamicItem(DynamicBean bean, int position) {
        // Writes into dynamicList and redraws only that row; position must still point at the same
        // post.
        dynamicList.set(position, bean);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showDynamicDeleted(int position) {
        // Removes the row at position from the adapter's data.
        adapter.remove(position);
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returns true, which onEvent needs in order to receive events.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }
}
