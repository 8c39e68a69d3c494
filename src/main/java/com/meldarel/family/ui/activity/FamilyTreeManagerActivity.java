/*
 * Manages the user's family trees: lists them, deletes a tree after confirmation, opens a tree's
 * situation screen on tap, and offers an add button while fewer than two trees exist. Loads go
 * through presenter.loadFamilies and come back in showFamilyTree. After a deletion the activity
 * posts CreateFamilyEvent, which it also subscribes to, so the list and the add button are
 * reloaded from the presenter.
 */
package com.meldarel.family.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meldarel.family.R;
import com.meldarel.family.adapter.TreeManagerAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.FamilyTreeContract;
import com.meldarel.family.data.bean.FamilyTreeInfoBean;
import com.meldarel.family.data.eventbus.CreateFamilyEvent;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.TreeManagerPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyTreeManagerActivity extends BaseActivity<TreeManagerPresenter> implements
        FamilyTreeContract.FamilyTreeView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Shown only while fewer than two trees are listed.
     */
    @BindView(R.id.bt_add_Family)
    Button btAddFamily;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private TreeManagerAdapter adapter;

    /**
     * 家族树列表数据
     */
    private List<FamilyTreeInfoBean> treeList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_tree_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.family_tree_manager);

        adapter = new TreeManagerAdapter(treeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        presenter.loadFamilies();
    }

    @Override
    public void showFamilyTree(List<FamilyTreeInfoBean> trees) {
        // With no trees, the add button is shown and the old rows are kept, so a null or empty
        // reply never clears the list.
        if(trees==null || trees.size() ==0){
            btAddFamily.setVisibility(View.VISIBLE);
            return;
        }
        // For example, 1 tree keeps the button visible, while 2 or more hide it.
        if(trees.size()>=2){
            btAddFamily.setVisibility(View.GONE);
        }else{
            btAddFamily.setVisibility(View.VISIBLE);
        }

        adapter.replaceData(trees);
        // The listeners are set here, after each load, so rows respond only once data has arrived,
        // and each load sets them again.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            onDeleteClick(adapter1, view, position);
        });

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            onItemClick(adapter1, view, position);
        });
    }



    private void onDeleteClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is read before the dialog opens, so the confirmation deletes the row that was
        // tapped.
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
        // Deletion is by family id. The position comes back in showFamilyLeft so that row is dropped.
        presenter.removeFromFamily(bean.getFamilyId(), position);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }



    /**
     * Every tap on a row opens the situation screen for that tree, whatever its position.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FamilyTreeInfoBean bean = treeList.get(position);
        /**
         * 家族详情
         */

        NavigationHelper.openFamilySituation(this,bean);

    }


    @Override
    public void showFamilyLeft(int position) {
        // Removes the row at once, and the event below then triggers a full reload.
        adapter.remove(position);

        // This activity is subscribed to CreateFamilyEvent itself, so the post reaches onEvent and
        // runs a fresh loadFamilies, which also updates the add button.
        EventBus.getDefault().post(new CreateFamilyEvent());
    }



    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Runs on the main thread; any CreateFamilyEvent, whether from showFamilyLeft or elsewhere,
     * reloads the list and the button state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CreateFamilyEvent event){
        presenter.loadFamilies();
    }


    /**
     * Opens the create-family screen and passes along whatever hasSavedCredentials returns.
     */
    @OnClick(R.id.bt_add_Family)
    public void onClick() {
        //创建家族
        NavigationHelper.openCreateFamily(this,hasSavedCredentials());
    }
}
