/*
 * Lists the users that can be bound to a family member passed in the intent extra msg1, and binds
 * one when a child view of its row is tapped. A refresh, run once at startup, asks the presenter
 * for that member's list. showBindUsers replaces the rows and setLoadState ends the refresh. After
 * a bind succeeds, showUserBound removes the row at the given position.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.meldarel.family.R;
import com.meldarel.family.adapter.BindUserAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.BindUserContract;
import com.meldarel.family.data.bean.BindUserBean;
import com.meldarel.family.data.bean.FamilyMember;
import com.meldarel.family.presenter.BindUserPresenter;

import java.util.ArrayList;
import java.util.List;

public class BindUserActivity extends BaseActivity<BindUserPresenter> implements BindUserContract.BindUserView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private BindUserAdapter adapter;
    private List<BindUserBean> users = new ArrayList<>();
    /**
     * Read once in initData and passed to every load and bind; it is null if the extra is missing.
     */
    private FamilyMember member;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.bind_user);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BindUserAdapter(users);
        recyclerView.setAdapter(adapter);
        member = getIntent().getParcelableExtra("msg1");
        // onLoadMore does nothing here. Only onRefresh loads, and it always loads the full list for member.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadBoundUsers(member);
            }
        });
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        // With load more off, the empty onLoadMore is never reached through the gesture.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.autoRefresh();
    }

    /**
     * Any child click registered in the adapter starts a bind, because the view id is not checked.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        BindUserBean bean = users.get(position);
        presenter.bindUser(bean, member, position);
    }

    @Override
    public void setLoadState(boolean isRefresh, boolean success) {
        // isRefresh is ignored, since loads here come only from refresh.
        smartRefresh.finishRefresh(success);
    }

    @Override
    public void showBindUsers(List<BindUserBean> bindUsers) {
        // An empty or null result empties the list.
        if (bindUsers == null || bindUsers.size() == 0) {
            adapter.replaceData(new ArrayList<>());
        }else {
            adapter.replaceData(bindUsers);
        }
    }

    @Override
    public void showUserBound(int position) {
        // Removing the row shifts later rows up, so positions kept from before this call no longer
        // match.
        adapter.remove(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_user;
    }
}
