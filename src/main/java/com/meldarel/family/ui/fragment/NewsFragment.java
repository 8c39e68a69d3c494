/*
 * Shows one category of news as a paged list with pull-to-refresh and load-more. initData wires
 * the adapter and the refresh layout, then loads page 1. Each load asks the presenter for the
 * page, 20 items and the category. The presenter answers through showNews with the data and
 * through setLoadState with the outcome. Tapping an item opens its detail by news id.
 */
package com.meldarel.family.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.meldarel.family.R;
import com.meldarel.family.adapter.NewsListAdapter;
import com.meldarel.family.base.BaseFragment;
import com.meldarel.family.contract.NewsContract;
import com.meldarel.family.data.bean.NewsBean;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.NewsPresenter;

import java.util.ArrayList;

/**
 * One news category of the 家族风采 tab; "msg1" is the category index (0..3).
 */
public class NewsFragment extends BaseFragment<NewsPresenter> implements NewsContract.NewsView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private NewsListAdapter adapter;
    /**
     * Page to request next. A refresh resets it to 1, and load-more advances it before the
     * request.
     */
    private int page = 1;

    /**
     * The category index is stored in the arguments so it survives the fragment being recreated.
     */
    public static NewsFragment newInstance(int type) {
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("msg1", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NewsListAdapter(new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((a, view, position) ->
                NavigationHelper.openNewsDetail(context, adapter.getData().get(position).getNewsId()));
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadNews();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadNews();
            }
        });
        loadNews();
    }

    private void loadNews() {
        // loadNews(page, limit, type): 20 news a page of this category.
        presenter.loadNews(page, 20, String.valueOf(getArguments().getInt("msg1")));
    }

    @Override
    public void showNews(boolean refresh, NewsBean bean) {
        // A missing response or list changes nothing, leaving the current rows and the load-more
        // state as they were.
        if (bean == null || bean.getList1() == null) {
            return;
        }
        if (refresh) {
            // A refresh replaces the rows; otherwise the page is appended.
            adapter.replaceData(bean.getList1());
        } else {
            adapter.addData(bean.getList1());
        }
        // A full page of 20 keeps load-more on. A shorter page, say 13, means the end was reached
        // and turns it off.
        smartRefresh.setEnableLoadMore(bean.getList1().size() >= 20);
    }

    @Override
    public void setLoadState(boolean refresh, boolean success) {
        // The flag picks which indicator of the refresh layout to stop.
        if (refresh) {
            smartRefresh.finishRefresh(success);
        } else {
            smartRefresh.finishLoadMore(success);
        }
    }
}
