/*
 * Displays one family tree in NewFamilyTreeView and offers per-member actions in a bottom sheet.
 * The tree info and an optional starting member arrive as arguments from newInstance. initData
 * reads them, picks the member id to start from, and asks FamilyTreePresenter to load the tree;
 * the presenter answers through showFamilyMember. Tapping a member opens the sheet, whose entries
 * open other screens and then close it. An AddFamilyEvent on the event bus, like onResumeCallback,
 * reloads the tree with the same member and family ids.
 */
package com.meldarel.family.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import butterknife.BindView;

import com.meldarel.family.R;
import com.meldarel.family.base.BaseFragment;
import com.meldarel.family.contract.FamilyMemberContract;
import com.meldarel.family.data.bean.FamilyMember;
import com.meldarel.family.data.bean.FamilyTreeInfoBean;
import com.meldarel.family.data.eventbus.AddFamilyEvent;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.listener.MemberClickListener;
import com.meldarel.family.presenter.FamilyTreePresenter;
import com.meldarel.family.ui.weight.NewFamilyTreeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyTreeFragment extends BaseFragment<FamilyTreePresenter>
        implements FamilyMemberContract.FamilyMemberView, MemberClickListener {


    @BindView(R.id.new_family_tree_view)
    NewFamilyTreeView newFamilyTreeView;

    /**
     * Created once and reused. Its content view is reset on every show so the entry listeners
     * capture the member that was just tapped.
     */
    private BottomSheetDialog selectDialog;
    private FamilyTreeInfoBean treeInfo;

    /**
     * Member the tree is loaded from; empty until initData sets it from the arguments or from the
     * saved gen id.
     */
    private String memberId = "";

    public static FamilyTreeFragment newInstance(FamilyTreeInfoBean treeInfo) {
        FamilyTreeFragment fragment = new FamilyTreeFragment();
        Bundle bundle = new Bundle();
        // Stored under "msg1", which initData reads back. onResumeCallback and showSelectDialog
        // both read treeInfo later.
        bundle.putParcelable("msg1", treeInfo);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Also fixes the starting member under "msg2"; when that key is absent, initData falls back to
     * the saved gen id.
     */
    public static FamilyTreeFragment newInstance(FamilyTreeInfoBean treeInfo, FamilyMember memberInfo) {
        FamilyTreeFragment fragment = new FamilyTreeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("msg1", treeInfo);
        bundle.putParcelable("msg2", memberInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showFamilyMember(FamilyMember memberRoot) {
        // The click listener is set again after each load so member taps reach onMemberClick.
        newFamilyTreeView.setRootMember(memberRoot);
        newFamilyTreeView.setOnFamilyClickListener(this);
    }


    /**
     * Delivered on the main thread so the reload can touch views. isEventBusEnabled returns true
     * to opt this fragment into event bus delivery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddFamilyEvent event) {
        onResumeCallback();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    @Override
    public void onResumeCallback() {
        // The reload reuses the memberId chosen in initData, so after an edit the tree is loaded
        // from the same person.
        presenter.loadFamilyTree(memberId, treeInfo.getFamilyId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_family_tree;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        treeInfo = getArguments().getParcelable("msg1");
        FamilyMember familyMember = getArguments().getParcelable("msg2");
        // An explicit member argument wins; otherwise the stored gen id is used as the starting
        // member.
        if (familyMember != null) {
            memberId = familyMember.getMemberId();
        } else {
            memberId = getSavedGenId();

        }
        onResumeCallback();
    }


    @Override
    public void onMemberClick(final FamilyMember memberInfo) {
        showSelectDialog(memberInfo);



    }


    /**
     * If the sheet is already showing it is dismissed first, then its content is rebuilt so every
     * entry acts on memberInfo.
     */
    private void showSelectDialog(final FamilyMember memberInfo) {
        if (selectDialog == null) {
            selectDialog = new BottomSheetDialog(context);
        }
        if (selectDialog.isShowing()) {
            selectDialog.dismiss();
        }
        selectDialog.setContentView(R.layout.item_family_select);
        View tvAddSib = selectDialog.findViewById(R.id.tv_add_sib);
        //判断是否添加弟
        if (treeInfo.getRole().equals("admin")) {
            // Only a tree role of exactly "admin" shows the add-sibling entry; for any other role
            // it is removed from the layout with GONE.
            tvAddSib.setVisibility(View.VISIBLE);
            tvAddSib.setOnClickListener(v -> onAddSiblingClick(memberInfo, v));
        } else {
            tvAddSib.setVisibility(View.GONE);
        }


        selectDialog.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        selectDialog.findViewById(R.id.tv_create_family_tree).setOnClickListener(v -> onCreateTreeClick(memberInfo, v));
        selectDialog.findViewById(R.id.tv_user_info).setOnClickListener(v -> onUserInfoClick(memberInfo, v));
        selectDialog.findViewById(R.id.tv_bind_user).setOnClickListener(v -> onBindUserClick(memberInfo, v));
        selectDialog.show();
    }

    /**
     * Each action handler opens its screen first and then dismisses the shared sheet.
     */
    private void onAddSiblingClick(FamilyMember memberInfo, View view) {
        NavigationHelper.openAddSibling(context, memberInfo);
        selectDialog.dismiss();

    }

    private void onCancelClick(View view) {
        selectDialog.dismiss();
    }

    private void onCreateTreeClick(FamilyMember memberInfo, View view) {
        NavigationHelper.openCreateFamilyTree(context, treeInfo, memberInfo);
        selectDialog.dismiss();

    }

    private void onUserInfoClick(FamilyMember memberInfo, View view) {
        NavigationHelper.openAdminQueryUser(context, memberInfo, treeInfo);
        selectDialog.dismiss();
    }

    private void onBindUserClick(FamilyMember memberInfo, View view) {
        NavigationHelper.openBindUser(context, memberInfo);
        selectDialog.dismiss();
    }


}
