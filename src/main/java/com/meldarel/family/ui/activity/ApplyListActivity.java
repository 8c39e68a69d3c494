/*
 * Lists requests to join the family and lets the user refuse or accept each one. Pull to refresh,
 * also run once at startup, asks the presenter for the full list. That list arrives in
 * showApplyList and replaces the rows, and setLoadState ends the refresh. Tapping refuse or
 * consent on a row sends that row and its position to the presenter with 0 or 1, and
 * showApplyHandled then redraws just that row.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meldarel.family.R;
import com.meldarel.family.adapter.ApplyListAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.ApplyContract;
import com.meldarel.family.data.bean.ApplyBean;
import com.meldarel.family.presenter.ApplyListPresenter;

import java.util.ArrayList;
import java.util.List;

public class ApplyListActivity extends BaseActivity<ApplyListPresenter> implements ApplyContract.ApplyView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private ApplyListAdapter adapter;
    private List<ApplyBean> applys = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.apply_join_family);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApplyListAdapter(applys);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        // Only onRefresh is overridden, and it reloads the whole list, so there is no paging here.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadApplies();
            }
        });
        // Load more is switched off, so only the refresh gesture and autoRefresh start loads.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.autoRefresh();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ApplyBean bean = applys.get(position);
        switch (view.getId()) {
            case R.id.tv_refuse :
                // Refuse passes 0 and consent passes 1; any other child view is ignored.
                presenter.agreeApply(bean, position, 0);
                break;
            case R.id.tv_consent :
                presenter.agreeApply(bean, position, 1);
                break;
        }
    }

    @Override
    public void showApplyHandled(int position) {
        // The handled row is redrawn from its bean, not removed from the list.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showApplyList(List<ApplyBean> applyBeans) {
        // The new list replaces all rows, so positions from earlier clicks refer to the new order.
        adapter.replaceData(applyBeans);
    }

    @Override
    public void setLoadState(boolean isRefresh, boolean success) {
        // isRefresh is ignored, so every load result goes to finishRefresh.
        smartRefresh.finishRefresh(success);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_list;
    }
}
