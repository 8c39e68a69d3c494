/*
 * Shows the user's own friend-circle page: a header with background, avatar, nickname and
 * signature above a paged list of posts, with a toolbar that fades in as the list scrolls.
 * initData wires the list, the refresh listener and the scroll listener, then starts the first
 * refresh. Refresh and load more both call presenter.loadFriendCircle with pageIndex. The
 * presenter replies through showOneAbout with the data and through setLoadState with the outcome.
 * pageIndex is shared by the refresh listener, the load-more listener and setLoadState, and so
 * tracks the last page asked for.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.meldarel.family.R;
import com.meldarel.family.adapter.OneAboutAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.OneAboutContract;
import com.meldarel.family.data.bean.DynamicBean;
import com.meldarel.family.data.bean.OneAboutBean;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.MyFriendCirclePresenter;
import com.melbetro.library.util.StatusBarUtil;
import com.melbetro.library.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:我的朋友圈
 */
public class MyFriendCircleActivity extends BaseActivity<MyFriendCirclePresenter>
        implements OneAboutContract.OneAboutView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.iv_back_black)
    ImageView ivBackBlack;
    @BindView(R.id.rl_black)
    RelativeLayout rlBlack;
    @BindView(R.id.top_view1)
    View topView1;

    private OneAboutAdapter oneAboutAdapter;
    private ImageView headerAvatar;
    private ImageView headerBgImage;
    private TextView signatureText;
    private TextView nickNameText;
    /**
     * Running sum of every dy seen by onScrolled, in pixels; it is never reset, so it measures how
     * far the list has moved since the screen opened.
     */
    private float scrollY;
    private LinearLayoutManager layoutManager;
    private View headerView;

    /**
     * Backing data handed to the adapter's constructor; the scroll listener and the item click
     * handler index their rows from it.
     */
    List<DynamicBean> dynamicList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_friend_circle;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        tvTitle.setText(R.string.mine);
        // The close area finishes the activity through onCloseClicked.
        rlBlack.setOnClickListener(this::onCloseClicked);
        StatusBarUtil.setTransparentForImageView(MyFriendCircleActivity.this, null);
        // Status bar heights must be applied before the first layout, or the spacer views keep
        // their layout height.
        initStatusBarPadding();
        oneAboutAdapter = new OneAboutAdapter(dynamicList);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        oneAboutAdapter.bindToRecyclerView(recyclerView);

        // The header is inflated without a parent and added as an adapter header, so it scrolls
        // with the posts; its measured height later drives the toolbar fade.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_one_about_header, null);
        oneAboutAdapter.addHeaderView(headerView);
        headerBgImage = headerView.findViewById(R.id.iv_bg);
        headerAvatar = headerView.findViewById(R.id.iv_avatar);
        nickNameText = headerView.findViewById(R.id.tv_name);
        signatureText = headerView.findViewById(R.id.tv_signature);

        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A new refresh reopens paging and restarts from page 1.
                refreshLayout.setNoMoreData(false);
                pageIndex = 1;
                presenter.loadFriendCircle(pageIndex);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is raised before the call, so the request asks for the next page;
                // setLoadState lowers it again if that load fails.
                presenter.loadFriendCircle(++pageIndex);
            }

            @Override
            public void onHeaderReleased(com.scwang.smartrefresh.layout.api.RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.api.RefreshHeader header, boolean isDragging, float headerTranslationViewsY, int headerHeight, int maxDragHeight, int headerBaseHeight) {

            }
        });


        oneAboutAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // A negative position means there is no row to read a date from, so the label is
                // cleared.
                // The header view takes adapter position 0, so it is subtracted to index
                // dynamicList (the label used to show the year of the row below the top one).
                int row = layoutManager.findFirstVisibleItemPosition() - oneAboutAdapter.getHeaderLayoutCount();
                if (row < 0) {
                    tvDate.setText("");
                    return;
                }
                if (dynamicList.size() <= row) {
                    tvDate.setText("");
                } else {
                    int year = TimeUtils.getYear(TimeUtils.str2Long(dynamicList.get(row).getCreateTime()));
                    String format = String.format(getResources().getString(R.string._year), year);
                    tvDate.setText(format);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll distance over which the toolbar fades in: header height minus toolbar
                // height, e.g. 600 − 150 = 450 px.
                int headHeight = headerView.getMeasuredHeight() - llToolbar.getMeasuredHeight();

                scrollY += dy;
                // Until the header has been measured this is 0 or less, and no fade happens.
                if (headHeight > 0) {
                    // With headHeight 450, scrollY 360 gives 0.8, which is over 0.75, so the dark
                    // back icon, the title and a light status bar show; scrollY 225 gives 0.5 and
                    // keeps the light back icon over the header image.
                    float portion = scrollY / headHeight;
                    if (portion > 1) {
                        portion = 1;
                    } else if (portion < 0) {
                        portion = 0;
                    }
                    llToolbar.setAlpha(portion);
                    if (portion > 0.75) {
                        tvTitle.setVisibility(View.VISIBLE);
                        ivBackBlack.setVisibility(View.VISIBLE);
                        ivBack.setVisibility(View.GONE);
                        StatusBarUtil.setLightMode(MyFriendCircleActivity.this);
                    } else {
                        StatusBarUtil.setDarkMode(MyFriendCircleActivity.this);
                        tvTitle.setVisibility(View.GONE);
                        ivBackBlack.setVisibility(View.GONE);
                        ivBack.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        // autoRefresh runs the page-1 load through onRefresh. Load more stays off until
        // showOneAbout sees a full page.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setEnableLoadMore(false);
    }

    private void onCloseClicked(View view) {
        finish();
    }


    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The position from the adapter's child-click callback indexes dynamicList directly, with
        // no header offset subtracted.
        DynamicBean dynamicBean = dynamicList.get(position);
        if (view.getId() == R.id.ll_content) {
            NavigationHelper.openDynamicInfo(this, dynamicBean.getTopicId());
        }
    }


    private void initStatusBarPadding() {

        // The two spacer views are given the status bar height, so the views laid out after them
        // start below the status bar.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        topView.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = topView1.getLayoutParams();
        layoutParams1.height = statusBarHeight;
        topView1.setLayoutParams(layoutParams1);
    }

    /**
     * Page of the most recent request; starts at 1 and is reset to 1 by every refresh.
     */
    int pageIndex = 1;
    @Override
    public void showOneAbout(int page, OneAboutBean oneAboutBean) {

        // A null response ends here, after setEnableLoadMore(false), and changes nothing else on screen.
        if (oneAboutBean == null) {
            smartRefreshLayout.setEnableLoadMore(false);
            return;
        }
        // Only the first page refreshes the header. A background image wins; without one, the
        // avatar URL is loaded blurred as the background instead.
        if (page == 1) {
            String bgImg = oneAboutBean.getBgImg();
            String headImg = oneAboutBean.getHeadImg();
            if (!TextUtils.isEmpty(bgImg)) {
                Glide.with(this)
                        .load(bgImg)
                        .into(headerBgImage);
            } else if (!TextUtils.isEmpty(headImg)) {
                RequestOptions options = RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation());
                Glide.with(this)
                        .load(headImg)
                        .apply(options)
                        .into(headerBgImage);
            }

            if (!TextUtils.isEmpty(headImg)) {
                Glide.with(this).load(headImg).into(headerAvatar);
            }

            // Empty nickname or signature values leave the text already shown in place.
            if (!TextUtils.isEmpty(oneAboutBean.getNickName())) {
                nickNameText.setText(oneAboutBean.getNickName());
            }
            if (!TextUtils.isEmpty(oneAboutBean.getSign())) {
                signatureText.setText(oneAboutBean.getSign());
            }
        }

        List<DynamicBean> topicVoList = oneAboutBean.getTopicVoList();
        // An empty or missing post list turns load more off and returns before the adapter is
        // touched, so rows already shown stay as they are.
        if (topicVoList == null || topicVoList.size() == 0) {
            smartRefreshLayout.setEnableLoadMore(false);
            return;
        }
        // Ten or more posts is taken as a full page that may have a successor, e.g. 10 posts
        // enable load more and 7 posts disable it.
        if (topicVoList.size() >= 10) {
            smartRefreshLayout.setEnableLoadMore(true);
        }else{
            smartRefreshLayout.setEnableLoadMore(false);
        }

        // Page 1 replaces all rows; later pages are appended after the existing ones.
        if (page == 1) {
            oneAboutAdapter.replaceData(topicVoList);
        }else {
            oneAboutAdapter.addData(topicVoList);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isStatusBarLightMode() {
        // Returning false asks for light status bar content, which suits the image at the top of
        // the header; onScrolled switches modes as the toolbar fades.
        return false;
    }

    @Override
    public void setLoadState(boolean isRefresh, boolean success) {
        // isRefresh picks which of the refresh layout's two spinners to stop.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh(success);
        } else {
            smartRefreshLayout.finishLoadMore(success);
            // A failed page is asked for again by the next load more.
            if (!success)
                pageIndex--;
        }
    }
}
