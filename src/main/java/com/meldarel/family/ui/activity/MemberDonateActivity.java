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
import com.meldarel.family.adapter.MemberDonateAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.DonateContract;
import com.meldarel.family.data.bean.DonateListBean;
import com.meldarel.family.data.bean.FamilyTreeInfoBean;
import com.meldarel.family.presenter.MemberDonatePresenter;

import java.util.ArrayList;
import java.util.List;

public class MemberDonateActivity extends BaseActivity<MemberDonatePresenter> implements
        DonateContract.DonateView {

    @BindView (R.id.recycler_view)
    RecyclerView          recyclerView;
    @BindView (R.id.smart_refresh)
    SmartRefreshLayout    smartRefresh;
    private FamilyTreeInfoBean familyTreeInfo;
    private MemberDonateAdapter  adapter;
    private List<DonateListBean> donateList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_donate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.member_donate);
        familyTreeInfo = getIntent().getParcelableExtra("msg1");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new MemberDonateAdapter(donateList);
        adapter.bindToRecyclerView(recyclerView);
        smartRefresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadDonateList(familyTreeInfo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.autoRefresh();
    }

    @Override
    public void showDonateList(List<DonateListBean> donateList) {
        if (donateList == null || donateList.size() == 0) {
            return;
        }
        adapter.replaceData(donateList);
    }

    @Override
    public void setLoadState(boolean refresh, boolean success) {
        smartRefresh.finishRefresh(success);
    }
}
