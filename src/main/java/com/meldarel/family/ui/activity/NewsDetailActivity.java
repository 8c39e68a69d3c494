/*
 * Shows one news article under a header holding its title, source and date, with a body that
 * arrives as a JSON array parsed into ReleaseNewsBean blocks. initData sets up the toolbar, the
 * list and the header and asks the presenter for the detail. The presenter answers through
 * showNewsDetail, onCommentPosted and onNewsDeleted. A text watcher keeps the publish button
 * clickable only while the box holds non-blank text. The share dialog copies a fixed link to the
 * clipboard or passes it to the JShare platforms, whose results come back through the
 * PlatActionListener methods. The options menu is chosen by the saved admin flag.
 */
package com.meldarel.family.ui.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meldarel.family.R;
import com.meldarel.family.adapter.NewsDetailAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.NewsDetailContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.NewsCommentBean;
import com.meldarel.family.data.bean.NewsDetailBean;
import com.meldarel.family.data.bean.ReleaseNewsBean;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.helper.UserPrefs;
import com.meldarel.family.presenter.NewsDetailPresenter;
import com.melbetro.library.util.CompatUtils;
import com.melbetro.library.util.ShapeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsDetailActivity extends BaseActivity<NewsDetailPresenter> implements TextWatcher, PlatActionListener, NewsDetailContract.NewsDetailView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private NewsDetailAdapter adapter;
    private String newsId;
    private TextView tvTitle;
    private TextView tvSource;
    private TextView tvDate;
    /**
     * Backs the adapter and is indexed by the position onItemChildClick receives.
     */
    List<ReleaseNewsBean> releaseNewsList = new ArrayList<>();
    /**
     * Null until showNewsDetail runs; the comment counter, the edit action and the comment screen
     * all read it.
     */
    private NewsDetailBean newsDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onCloseClicked);
        newsId = getIntent().getStringExtra("msg1");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsDetailAdapter(releaseNewsList);
        adapter.bindToRecyclerView(recyclerView);
        View header = LayoutInflater.from(this).inflate(R.layout.item_news_detail_head, null);
        tvTitle = header.findViewById(R.id.tv_title);
        tvSource = header.findViewById(R.id.tv_source);
        tvDate = header.findViewById(R.id.tv_date);
        adapter.setHeaderView(header);
        // Only the request is sent here; the header text and blocks arrive later in
        // showNewsDetail.
        presenter.loadDetail(newsId);
        etContent.addTextChangedListener(this);
        // Publish starts greyed and unclickable until onTextChanged sees non-blank text.
        new ShapeHelper.Builder().setColor(this, R.color.colorAccentFalse).setRadius(5).build(tvPublish);
        tvPublish.setClickable(false);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void onCloseClicked(View v) {
        finish();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both cases read the same bean; videoUrl is used only by the play button.
        ReleaseNewsBean releaseNewsBean = releaseNewsList.get(position);
        String videoUrl =releaseNewsBean.getVideoUrl();
        switch (view.getId()) {
            case R.id.iv_play://播放视频
                NavigationHelper.openNormalPlayVideo(this, videoUrl);
                break;
            case R.id.iv_image: // the adapter hands image taps on too, but nothing opened the photo viewer
                NavigationHelper.openPhoto(this, releaseNewsBean.getImageUrl());
                break;
        }
    }

    public void showShareDialog() {
        // The share link is the news id appended to a fixed address, and every share target uses
        // it.
        String url = "http://app.example:8080/jp/news/shareNews?newsId=" + newsId;
        // Indexes 0 and 6 have no case in shareTo, so tapping them only closes the dialog.
        String[] items = {"分享到", "分享下载地址", "微信好友", "朋友圈", "qq好友", "qq空间", "取消"};
        new AlertDialog.Builder(this).setItems(items, (dialog, which) -> {
            shareTo(url, dialog, which);
        }).show();
    }

    private void shareTo(String url, DialogInterface dialog, int which) {
        // The params are built on every tap, even for the clipboard copy, which does not use them.
        ShareParams params = new ShareParams();
        params.setShareType(3);
        params.setTitle("家家有谱下载");
        params.setUrl(url);
        switch (which) {
            case 1:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newRawUri("label", Uri.parse(url));
                clipboardManager.setPrimaryClip(clipData);
                showToast("复制链接成功");
                break;
            case 2:
                JShareInterface.share(Wechat.Name, params, this);
                break;
            case 3:
                JShareInterface.share(WechatMoments.Name, params, this);
                break;
            case 4:
                JShareInterface.share(QQ.Name, params, this);
                break;
            case 5:
                JShareInterface.share(QZone.Name, params, this);
                break;
        }
        // Dismissed after every choice, including those with no case.
        dialog.dismiss();
    }

    @Override
    public void showNewsDetail(NewsDetailBean data) {
        //内容进行json解析
        newsDetail = data;
        // A null detail or empty content stops before the header is filled, but newsDetail has
        // already been replaced.
        if (newsDetail == null || TextUtils.isEmpty(newsDetail.getContent())) {
            return;
        }
        // With zero comments the counter keeps its layout text instead of showing 0.
        if (newsDetail.getComment() > 0)
            tvCommentCount.setText(newsDetail.getComment() + "");
        tvTitle.setText(newsDetail.getTitle());
        tvSource.setText(newsDetail.getSource());
        tvDate.setText(newsDetail.getCreateTime());
        // The body is parsed into blocks with fastjson, and replaceData swaps them in for whatever
        // the list held.
        List<ReleaseNewsBean> blocks = JSON.parseArray(newsDetail.getContent(), ReleaseNewsBean.class);
        adapter.replaceData(blocks);

    }

    @Override
    public void onCommentPosted(BaseBean<NewsCommentBean> data) {
        // Clears the box, which makes onTextChanged disable publish again.
        etContent.setText("");
        // The count is bumped locally instead of being fetched again, so 4 becomes 5, once the
        // detail has loaded.
        if (newsDetail == null)
            return;
        // The count is bumped locally instead of being fetched again, so 4 becomes 5.
        newsDetail.setComment(newsDetail.getComment() + 1);
        if (newsDetail.getComment() > 0)
            tvCommentCount.setText(newsDetail.getComment() + "");
    }

    @Override
    public void onNewsDeleted() {
        finish();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every keystroke. Whitespace alone counts as empty, so a box holding only spaces
        // keeps the button disabled.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            new ShapeHelper.Builder().setColor(this, R.color.colorAccentFalse).setRadius(5).build(tvPublish);
            tvPublish.setClickable(false);
        } else {
            new ShapeHelper.Builder().setColor(this, R.color.colorAccent).setRadius(5).build(tvPublish);
            tvPublish.setClickable(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String admin = UserPrefs.getUserAdmin();
        // The admin flag is checked only while credentials are saved; otherwise the user menu is
        // used.
        if (hasSavedCredentials() && admin.equals("admin"))
            getMenuInflater().inflate(R.menu.menu_news_details, menu);
        else
            getMenuInflater().inflate(R.menu.menu_news_user_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_share://分享新闻
                showShareDialog();
                break;
            case R.id.item_update:
                // Hands the loaded detail to the editor; before showNewsDetail runs, this is null.
                NavigationHelper.openReleaseNewsForEdit(this, true, newsDetail);
                break;
            case R.id.item_delete:
                new AlertDialog.Builder(this)
                        .setTitle(R.string.hint)
                        .setMessage(R.string.whether_delete_the_news)
                        .setPositiveButton(R.string.confirm,
                                (dialogInterface, i) -> onDeleteConfirmed(dialogInterface, i))
                        .setNegativeButton(R.string.cancel,
                                (dialogInterface, i) -> onDeleteCancelled(dialogInterface, i))
                        .create()
                        .show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onDeleteConfirmed(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The screen closes only when onNewsDeleted is called back.
        presenter.deleteNews(newsId);
    }

    private static void onDeleteCancelled(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    @OnClick({R.id.ll_message, R.id.tv_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_message://进入评论界面，带上新闻id
                // Both actions need saved credentials; without them the user is sent to login.
                if (!hasSavedCredentials()) {
                    showToast(CompatUtils.getString(this, R.string.please_login));
                    NavigationHelper.openLogin(this);
                } else
                    NavigationHelper.openNewsComments(this, newsId, newsDetail);
                break;
            case R.id.tv_publish://发表评论
                if (!hasSavedCredentials()) {
                    showToast(CompatUtils.getString(this, R.string.please_login));
                    NavigationHelper.openLogin(this);
                    return;
                }
                String comment = etContent.getText().toString().trim();
                // The news id is passed as both target and reply id, the same way the comment
                // screen marks a comment on the news itself.
                presenter.postComment(getStoredAccount(), newsId, newsId, comment);
                break;
        }

    }

    /**
     * JShare reports each share call's result here.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        showToast("分享成功");
    }

    @Override
    public void onError(Platform platform, int action, int errorCode, Throwable error) {
        showToast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {

    }

}
