/*
 * Lists the user's family trees. Depending on the "msg1" mode extra, a tapped tree opens either
 * the permission screen or the donation screen. Rows come from presenter.loadFamilies through
 * showFamilyTree. The delete action asks for confirmation, then asks the presenter to leave the
 * family by id, and the row is dropped when showFamilyLeft returns its position.
 */
package com.meldarel.family.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meldarel.family.R;
import com.meldarel.family.adapter.TreeManagerAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.FamilyTreeContract;
import com.meldarel.family.data.bean.FamilyTreeInfoBean;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.TreeManagerPresenter;

import java.util.ArrayList;
import java.util.List;

public class FamilyTreeListActivity extends BaseActivity<TreeManagerPresenter> implements
        FamilyTreeContract.FamilyTreeView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    private TreeManagerAdapter adapter;

    /**
     * 家族树列表数据
     */
    private List<FamilyTreeInfoBean> treeList = new ArrayList<>();


    /**
     * Read once from the "msg1" extra, defaulting to 0: 0 opens permissions, 2 opens donation, and
     * any other value makes row taps do nothing.
     */
    private int mode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_tree_list;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        mode = getIntent().getIntExtra("msg1", 0);
        setTitle(R.string.family_tree);

        adapter = new TreeManagerAdapter(treeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        recyclerView.setAdapter(adapter);
        presenter.loadFamilies();
        // Child clicks go to the delete flow, while a tap on the row itself goes to onItemClick.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            onDeleteClick(adapter1, view, position);
        });

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            onItemClick(adapter1, view, position);
        });
    }

    /**
     * Only taps on tv_delete act. The row disappears only after the presenter reports back through
     * showFamilyLeft.
     */
    private void onDeleteClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is read before the dialog opens, so the confirmation acts on the row that was
        // tapped even though it runs later.
        FamilyTreeInfoBean bean =  treeList.get(position);
        switch (view.getId()){
            case R.id.tv_delete:
                //弹出对话框
                new AlertDialog.Builder(this)
                        .setMessage(R.string.whether_delete_the_family)
                        .setPositiveButton(R.string.delete, (dialog, which) -> {
                           deleteTree(bean,position,dialog,which);
                        })
                        .setNegativeButton(R.string.cancel, (dialog, which) -> {
                            dismissDialog(dialog, which);
                        })
                        .create()
                        .show();

                break;
        }
    }


    private void deleteTree(FamilyTreeInfoBean bean,int position,DialogInterface  dialog, int which) {
        dialog.dismiss();
        // Removal is by family id. The position comes back through showFamilyLeft so the matching row
        // is dropped.
        presenter.removeFromFamily(bean.getFamilyId(), position);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FamilyTreeInfoBean bean = treeList.get(position);
        // For example, opened with mode 2, a tap on row 3 passes treeList.get(3) to the donation
        // screen.
        switch (mode) {
            case 0://家族权限
                NavigationHelper.openFamilyPermission(this, bean);
                break;

            case 2://捐献
                NavigationHelper.openDonate(this, bean);
                break;
        }
    }

    @Override
    public void showFamilyTree(List<FamilyTreeInfoBean> trees) {
        // A null result leaves the list unchanged, while an empty list clears it.
        if (trees == null) {
            return;
        }

        adapter.replaceData(trees);
    }

    @Override
    public void showFamilyLeft(int position) {
        // Drops the row at the position that was handed to removeFromFamily.
        adapter.remove(position);
    }
}
