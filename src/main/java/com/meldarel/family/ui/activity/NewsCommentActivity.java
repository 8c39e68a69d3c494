/*
 * Shows one news item's header and its paged comment list, and lets the user like the news or a
 * comment and post comments or replies through a dialog. initData reads the news id and detail
 * from the intent, builds the header inside the adapter and starts a refresh. The refresh listener
 * asks the presenter for pages, and the presenter answers through showComments and setLoadState.
 * Likes are applied to the local bean first and sent afterwards, and revertZan undoes the change
 * when the presenter calls it. selectedComment and commentDialog hold the last tapped comment and
 * the last dialog opened, and later callbacks read them back.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.meldarel.family.R;
import com.meldarel.family.adapter.NewsCommentAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.NewsCommentContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.NewsCommentBean;
import com.meldarel.family.data.bean.NewsDetailBean;
import com.meldarel.family.presenter.NewsCommentPresenter;
import com.meldarel.family.ui.dialog.CommentDialog;

import java.util.ArrayList;
import java.util.List;

public class NewsCommentActivity extends BaseActivity<NewsCommentPresenter> implements NewsCommentContract.NewsCommentView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    private NewsCommentAdapter adapter;
    private TextView tvTitle;
    private TextView tvSource;
    private TextView tvDate;
    private TextView tvZan;
    private ImageView ivZan;
    private CommentDialog commentDialog;
    private String newsId;
    private NewsDetailBean newsDetail;
    /**
     * Handed to the adapter in initData; onItemChildClick, showComments and showCommentResult read
     * comments from it by position or by id.
     */
    List<NewsCommentBean> comments = new ArrayList<>();
    /**
     * Page number sent with each load. A refresh resets it to 1 and each load-more adds one, so
     * the third load-more after a refresh requests page 4.
     */
    int page = 1;
    /**
     * Comment whose reply or like button was tapped last; revertZan undoes its change against this
     * reference, not by id.
     */
    private NewsCommentBean selectedComment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_comment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.news_comment);
        // refreshHeader returns early when no detail was passed, leaving the header text empty.
        newsId = getIntent().getStringExtra("msg1");
        newsDetail = getIntent().getParcelableExtra("msg2");
        adapter = new NewsCommentAdapter(comments);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
        // Inflated without a parent and set as the adapter's header, so it scrolls with the
        // comments; its views are looked up on the header, not on the activity layout.
        View header = LayoutInflater.from(this).inflate(R.layout.item_news_detail_head, null);
        adapter.setHeaderView(header);
        tvTitle = header.findViewById(R.id.tv_title);
        tvSource = header.findViewById(R.id.tv_source);
        tvDate = header.findViewById(R.id.tv_date);
        View llZan = header.findViewById(R.id.ll_zan);
        llZan.setOnClickListener(this::onLikeClicked);
        ivZan = header.findViewById(R.id.iv_zan);
        tvZan = header.findViewById(R.id.tv_zan);

        // Tapping the header outside the like row opens a top-level comment dialog aimed at the
        // news id.
        header.setOnClickListener(this::onHeaderClicked);
        refreshHeader();
        smartRefresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                presenter.loadComments(getStoredAccount(), newsId, page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                presenter.loadComments(getStoredAccount(), newsId, page);
            }

        });
        // autoRefresh fires onRefresh above, so the first page loads through the same path as a
        // pull-to-refresh.
        smartRefresh.autoRefresh();
        // Load-more starts off; showComments switches it on only when a page brings enough items.
        smartRefresh.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void onLikeClicked(View v) {
        // Like toggle for the news itself. The count drops only while above zero, so it never goes
        // below 0. newsId is passed as both ids, which is how revertZan recognises a news
        // like.
        int zan = newsDetail.getZan();
        if (newsDetail.isHaveZan()) {
            if (zan > 0)
                zan--;
            newsDetail.setZan(zan);
            presenter.likeNews(getStoredAccount(), newsId, newsId, "NO");
        } else {
            zan++;
            newsDetail.setZan(zan);
            presenter.likeNews(getStoredAccount(), newsId, newsId, "YES");
        }
        // The state flips with the count, as for a comment, so the next tap undoes the like.
        newsDetail.setHaveZan(!newsDetail.isHaveZan());
        refreshHeader();
    }

    private void onHeaderClicked(View v) {
        // Position 0 only fills the parameter; showCommentResult ignores the position when the
        // reply target is the news id.
        showCommentDialog(newsId, "评论", 0);
    }


    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        selectedComment = comments.get(position);
        String commentId = selectedComment.getCommentId();
        String nickName = selectedComment.getNickName();
        switch (view.getId()) {
            case R.id.tv_reply:
                // The comment id becomes the reply target, and the row position goes with the
                // dialog so showCommentResult can add the reply to that row's child list.
                showCommentDialog(commentId, "回复 " + nickName, position);
                break;
            case R.id.ll_zan:
                boolean haveZan = selectedComment.isHaveZan();
                // The count is stored as a string. An empty or non-numeric value counts as 0, so
                // the first like on such a comment shows 1.
                int zan = 0;
                if (!TextUtils.isEmpty(selectedComment.getZan())) {
                    try {
                        zan = Integer.parseInt(selectedComment.getZan());
                    } catch (Exception e) {

                    }
                }
                String action;
                // Example: a liked comment showing "3" becomes unliked at 2; an unliked one
                // showing "0" becomes liked at 1.
                if (haveZan) {
                    action = "NO";
                    if (zan > 0)
                        zan--;
                } else {
                    action = "YES";
                    zan++;
                }
                selectedComment.setHaveZan(!haveZan);
                selectedComment.setZan(zan + "");
                // The bean changes before the request, so the row shows the new state at once;
                // revertZan reverses it if the presenter calls back.
                presenter.likeNews(getStoredAccount(), newsId, selectedComment.getCommentId(), action);
                this.adapter.notifyDataSetChanged();

                break;
        }
    }

    private void refreshHeader() {
        if (newsDetail == null)
            return;
        tvTitle.setText(newsDetail.getTitle());
        tvSource.setText(newsDetail.getSource());
        tvDate.setText(newsDetail.getCreateTime());
        tvZan.setText(String.valueOf(newsDetail.getZan()));
        ivZan.setImageResource(newsDetail.isHaveZan() ? R.mipmap.ic_zan : R.mipmap.ic_unzan);
    }

    /**
     * Each call builds a new dialog and overwrites commentDialog, so showCommentResult works with
     * whichever dialog was opened last. replyTo is the news id for a top-level comment, or a
     * comment id for a reply.
     */
    public void showCommentDialog(String replyTo, String hint, int position) {
        commentDialog = new CommentDialog();
        commentDialog.setReplyTo(replyTo);
        commentDialog.setHint(hint);
        commentDialog.setListener((dialog, content) -> publishComment(position, dialog, content));
        commentDialog.show(getSupportFragmentManager(), "comment");
    }

    private void publishComment(int position, CommentDialog dialog, String content) {
        presenter.postComment(getStoredAccount(), newsId, dialog.getReplyTo(), content, position);
    }

    @Override
    public void showComments(boolean isRefresh, List<NewsCommentBean> comments) {
        // An empty or null page changes nothing: the list and the load-more setting stay as they
        // were.
        if (comments == null || comments.size() == 0) {
            return;
        }

        // A page of 5 or more items turns load-more on and a shorter one turns it off, so a page
        // of 4 ends paging.
        if (comments.size() >= 5) {
            smartRefresh.setEnableLoadMore(true);
        } else
            smartRefresh.setEnableLoadMore(false);
        if (isRefresh) {
            adapter.replaceData(comments);
        } else {
            // Before appending, drops any item already listed: a comment posted on top shifts the
            // server's pages by one. Every id must be non-null.
            for (NewsCommentBean listed : this.comments) {
                // Walks the page backwards so removing index i never skips an item still to be
                // checked. Example: if the page returns ids B, C, D and B is already listed, only
                // C and D are appended.
                for (int i = comments.size() - 1; i >= 0; i--) {
                    if (comments.get(i).getCommentId().equals(listed.getCommentId())) {
                        comments.remove(i);
                    }
                }
            }
            adapter.addData(comments);
        }
    }

    @Override
    public void setLoadState(boolean isRefresh, boolean success) {
        // Both finish calls are made for either kind of load; isRefresh is not read.
        smartRefresh.finishRefresh(success);
        smartRefresh.finishLoadMore(success);
    }

    @Override
    public void showCommentResult(BaseBean<NewsCommentBean> data, int position) {
        // Acts only after a dialog was opened here. The dialog is dismissed whenever a result
        // arrives, even if no comment came back.
        if (commentDialog != null) {
            if (data.getData() != null) {
                if (commentDialog.getReplyTo().equals(newsId)) { //提交到新闻
                    adapter.addData(0, data.getData());
                } else {//提交到评论
                    // The size check keeps a position beyond the list from being used. The reply
                    // goes to the front of the parent's children, and the child list is created on
                    // first use.
                    if (comments.size() > position) {
                        NewsCommentBean comment = comments.get(position);
                        List<NewsCommentBean> childList = comment.getNewsCommentList();
                        if (childList == null) {
                            childList = new ArrayList<>();
                            comment.setNewsCommentList(childList);
                        }
                        childList.add(0, data.getData());

                        adapter.notifyDataSetChanged();
                    }

                }
            }
            commentDialog.dismiss();
        }
    }

    @Override
    public void revertZan(String commentId, String replyId, String action) {
        // Equal ids mark a like on the news itself, because onLikeClicked passes newsId twice.
        // Reverting "NO" adds 1 back and reverting "YES" takes 1 away.
        if (commentId.equals(replyId)) {
            int zan = action.equals("NO") ? 1 : -1;
            newsDetail.setHaveZan(!newsDetail.isHaveZan());
            newsDetail.setZan(newsDetail.getZan() + zan);
            refreshHeader();
        } else {

            int zan = 0;
            // Reverts the last touched comment with the same string parse as onItemChildClick.
            // Example: "2" after a "NO" becomes "3" and the liked flag flips back on.
            if (!TextUtils.isEmpty(selectedComment.getZan())) {
                try {
                    zan = Integer.parseInt(selectedComment.getZan());
                } catch (Exception e) {

                }
            }
            zan = action.equals("NO") ? zan + 1 : zan - 1;
            selectedComment.setHaveZan(!selectedComment.isHaveZan());
            selectedComment.setZan(zan + "");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The comment box at the bottom opens the same top-level dialog as a tap on the header.
     */
    @OnClick(R.id.tv_content)
    public void onClick() {
        showCommentDialog(newsId, "评论", 0);
    }
}
