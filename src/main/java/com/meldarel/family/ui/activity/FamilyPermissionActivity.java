/*
 * Shows the members of one family, each row with a role choice and a delete action. The family
 * comes from the "msg1" intent extra. Pulling to refresh, or the automatic refresh at start, asks
 * the presenter to load the members, and the results come back through the FamilyInfoView
 * callbacks. Role changes and deletions send the row's bean and position to the presenter, which
 * reports back with the same position so only that row is updated or removed.
 */
package com.meldarel.family.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.meldarel.family.R;
import com.meldarel.family.adapter.FamilyPermissionAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.FamilyInfoContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.FamilyInfoBean;
import com.meldarel.family.data.bean.FamilyTreeInfoBean;
import com.meldarel.family.presenter.FamilyPermissionPresenter;

import java.util.ArrayList;
import java.util.List;

public class FamilyPermissionActivity extends BaseActivity<FamilyPermissionPresenter> implements
        FamilyInfoContract.FamilyInfoView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private FamilyPermissionAdapter adapter;

    private List<FamilyInfoBean> memberList = new ArrayList<>();



    @Override
    public int getLayoutId() {
        return R.layout.activity_family_permission;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.permission_manager);

        // The refresh listener captures this family, so every reload targets the family the screen
        // was opened with.
        FamilyTreeInfoBean familyTree = getIntent().getParcelableExtra("msg1");

        // Only refresh matters here, because load-more is disabled below.
        smartRefresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.loadRole(familyTree);
            }
        });


        adapter = new FamilyPermissionAdapter(memberList);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.bindToRecyclerView(recyclerView);

        // The listener reports the row's radio group, the checked button id and the row position.
        adapter.setPermissionListener((group, id, i) -> {
            onRoleChanged(group, id, i);
        });

        adapter.setOnItemChildClickListener((adapter1, view, i) -> {
            onItemChildClick(adapter1, view, i);
        });


        smartRefresh.setEnableLoadMore(false);
        // autoRefresh triggers onRefresh, so this is the first member load, and setLoadState later
        // ends the refresh animation.
        smartRefresh.autoRefresh();
    }


    private void onRoleChanged(RadioGroup group, int id, int position) {
        FamilyInfoBean bean = memberList.get(position);
        // Only the two role buttons map to a request; any other checked id sends nothing.
        switch (id) {
            case R.id.rb_admin:
                presenter.updateAloneRole(bean, "admin", position);
                break;
            case R.id.rb_user:
                presenter.updateAloneRole(bean, "user", position);
                break;
        }
    }


    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FamilyInfoBean bean = memberList.get(position);
        // Only the delete button opens the confirmation; other child clicks are ignored.
        switch (view.getId()) {
            case R.id.tv_delete:
                new AlertDialog.Builder(this)
                        .setTitle(R.string.hint)
                        .setMessage(R.string.are_you_sure_to_delete_it)
                        .setPositiveButton(R.string.delete, (dialog, which) -> {
                            deleteMember(bean, position, dialog, which);
                        })
                        .setNegativeButton(R.string.cancel, (dialog, which) -> {
                            dismissDialog(dialog, which);
                        })
                        .create()
                        .show();
                break;
        }
    }

    private void deleteMember(FamilyInfoBean bean, int position, DialogInterface dialogInterface, int which) {
        // The dialog closes before the request is sent. The row is removed only when showRoleDeleted
        // reports back.
        dialogInterface.dismiss();
        presenter.deleteMemberRole(bean,position);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    @Override
    public void showFamilyInfos(List<FamilyInfoBean> members) {
        // A null or empty result leaves the current rows as they are instead of clearing them.
        if (members == null || members.size() == 0) {
            return;
        }

        adapter.replaceData(members);
    }

    @Override
    public void setLoadState(boolean isRefresh, boolean success) {
        // Ends the pull-to-refresh with the given success flag; only refresh is enabled, so
        // isRefresh needs no branch.
        smartRefresh.finishRefresh(success);
    }

    @Override
    public void showFamilyInfoResult(BaseBean<FamilyInfoBean> bean, int position) {
        // With no reply, the row is redrawn from the data it already holds.
        if(bean == null){
            adapter.notifyItemChanged(position);
            return;
        }

        // Status code 1 means success, and the returned bean replaces the row's data. Any other
        // code redraws the row and shows the server message.
        if (bean.getStatusCode() == 1) {
            adapter.setData(position,bean.getData());

        } else {
            adapter.notifyItemChanged(position);
            showToast(bean.getMsg());
        }

    }

    @Override
    public void showRoleDeleted(int position) {
        // Removes the row at the position that was passed to deleteMemberRole.
        adapter.remove(position);
    }
}
