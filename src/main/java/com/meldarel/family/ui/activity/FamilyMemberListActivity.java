/*
 * Lists the members of a family tree passed in as a FamilyTreeInfoBean. It asks the presenter to
 * load them whenever the pull-to-refresh layout refreshes. The refresh starts on its own once the
 * list is set up. Rows arrive in showFamilyInfos, and setLoadState ends the spinner. Loading more
 * is switched off, so refresh is the only way data comes in.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.meldarel.family.R;
import com.meldarel.family.adapter.MemberListAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.FamilyInfoContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.FamilyInfoBean;
import com.meldarel.family.data.bean.FamilyTreeInfoBean;
import com.meldarel.family.presenter.FamilyPermissionPresenter;

import java.util.ArrayList;
import java.util.List;

public class FamilyMemberListActivity extends BaseActivity<FamilyPermissionPresenter> implements FamilyInfoContract.FamilyInfoView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Starts empty and is handed to the adapter, which then shows whatever list replaceData
     * supplies.
     */
    List<FamilyInfoBean> familyList = new ArrayList<>();

    private MemberListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_permission;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.family_member_list);

        // May be null; the refresh handler checks for that before calling the presenter.
        FamilyTreeInfoBean treeInfoBean = getIntent().getParcelableExtra("msg1");

        adapter = new MemberListAdapter(familyList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter.bindToRecyclerView(recyclerView);

        smartRefresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With no tree bean nothing is loaded, and the refresh ends at once so the spinner
                // does not keep turning.
                if (treeInfoBean == null) {
                    refreshLayout.finishRefresh(true);
                    return;
                }
                presenter.loadRole(treeInfoBean);
            }
        });
        smartRefresh.setEnableLoadMore(false);
        // Called after the listener is attached, so the first load reaches onRefresh.
        smartRefresh.autoRefresh();
    }

    @Override
    public void showFamilyInfos(List<FamilyInfoBean> familyInfoList) {
        // A null or empty result returns early and leaves the rows already shown unchanged rather
        // than clearing them.
        if (familyInfoList == null || familyInfoList.size() == 0)
            return;

        adapter.replaceData(familyInfoList);
    }

    @Override
    public void setLoadState(boolean isRefresh, boolean success) {
        // isRefresh is ignored, so every result, refresh or not, ends up in the same call.
        smartRefresh.finishRefresh(success);
    }

    @Override
    public void showRoleDeleted(int position) {

    }

    @Override
    public void showFamilyInfoResult(BaseBean<FamilyInfoBean> baseBean, int resultType) {

    }
}
