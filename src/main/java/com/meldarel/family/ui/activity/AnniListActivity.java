/*
 * Shows a paged, three-column staggered grid of memorial entries of one kind. The kind is read
 * from the intent extra msg1, which defaults to 1, and it also picks the toolbar title. Pull to
 * refresh resets page to 1 and load more advances it, and both ask the presenter for that page.
 * The presenter answers through showAnnisList with the rows and through setLoadState with whether
 * the request succeeded. Tapping an entry opens its memorial hall by id and name.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.meldarel.family.R;
import com.meldarel.family.adapter.AnniListAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.AnnisListContract;
import com.meldarel.family.data.bean.AnnisBean;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.AnniListPresenter;

import java.util.ArrayList;
import java.util.List;

public class AnniListActivity extends BaseActivity<AnniListPresenter> implements AnnisListContract.AnnisListView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private int type;
    private AnniListAdapter adapter;
    /**
     * The list given to the adapter; onItemClick reads tapped rows from it by position, so it must
     * stay the list the adapter shows.
     */
    private List<AnnisBean> annis = new ArrayList<>();
    /**
     * Page number of the most recent request; it starts at 1.
     */
    int page = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("msg1", 1);
        setToolbarTitle(getTitle(type));
        adapter = new AnniListAdapter(annis);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page += 1;
                presenter.loadAnniList(page, type);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadAnniList(page, type);
            }
        });
        adapter.setOnItemClickListener(this::onItemClick);
        // autoRefresh triggers onRefresh, so the first page loads as soon as the screen is set up.
        smartRefresh.autoRefresh();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AnnisBean bean = annis.get(position);
        NavigationHelper.openMemorialHallInfo(this, bean.getAnniId(), bean.getName());
    }

    @Override
    public void showAnnisList(boolean isRefresh, List<AnnisBean> datas) {
        // An empty or null result turns load more off and leaves the rows already shown as they
        // are, even on refresh.
        if (datas == null || datas.size() == 0) {
            smartRefresh.setEnableLoadMore(false);
        }else {
            // A page of at least 10 rows keeps load more on and a shorter one ends paging: 10 rows
            // keep it on, 7 rows turn it off.
            if (datas.size() >= 10) {
                smartRefresh.setEnableLoadMore(true);
            }else {
                smartRefresh.setEnableLoadMore(false);
            }
            if (isRefresh) {
                adapter.replaceData(datas);
            }else {
                adapter.addData(datas);
            }
        }
    }

    @Override
    public void setLoadState(boolean isRefresh, boolean success) {
        if (isRefresh) {
            smartRefresh.finishRefresh(success);
        }else {
            smartRefresh.finishLoadMore(success);
            // A failed page is asked for again by the next load more.
            if (!success)
                page--;
        }
    }

    /**
     * Types 1 to 4 each have their own title; any other value keeps the default.
     */
    private String getTitle(int type) {
        String title = "纪念馆";
        switch (type) {
            case 1:
                title = "今日纪念";
                break;
            case 2:
                title = "姓名名人";
                break;
            case 3:
                title = "祈福对象";
                break;
            case 4:
                title = "人气纪念";
                break;
        }
        return title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anni_list;
    }
}
