/*
 * Lists the invitations that came with the intent and sends each answer to the presenter along
 * with the row's position. The presenter calls showInviteAnswered with that position, so only that
 * row redraws. The adapter and the click handler share the same list, so positions line up.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meldarel.family.R;
import com.meldarel.family.adapter.InviteListAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.InviteListContract;
import com.meldarel.family.data.bean.InviteBean;
import com.meldarel.family.presenter.InviteListPresenter;

import java.util.List;

/**
 * The family invitations passed as "msg1"; each row is accepted (1) or refused (0).
 */
public class InviteListActivity extends BaseActivity<InviteListPresenter> implements InviteListContract.InviteListView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private InviteListAdapter adapter;
    private List<InviteBean> invites;

    @Override
    public int getLayoutId() {
        // Shared with ApplyListActivity.
        return R.layout.activity_invite_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.family_invite);
        // The adapter is built on this exact list, so a click's position indexes it directly.
        invites = getIntent().getParcelableArrayListExtra("msg1");
        adapter = new InviteListAdapter(invites);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        // The list comes from the intent, so there is nothing to refresh.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(false);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A click on tv_consent accepts (1); any other child view answers 0. The position goes
        // along so the reply can reach the same row.
        presenter.joinFamily(invites.get(position), position, view.getId() == R.id.tv_consent ? 1 : 0);
    }

    @Override
    public void showInviteAnswered(int position) {
        // Only the row at position is rebound, so it shows whatever its InviteBean holds now.
        adapter.notifyItemChanged(position);
    }
}
