/*
 * Shows the wallet of one family, passed in as the "msg1" intent extra, and routes taps to the
 * member list or member donation screens for that family; the buy entry only shows a notice.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.BasicView;
import com.meldarel.family.data.bean.FamilyTreeInfoBean;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.FamilySituationPresenter;

public class FamilySituationActivity extends BaseActivity<FamilySituationPresenter> implements BasicView {


    @BindView(R.id.ll_member_list)
    LinearLayout llMemberList;

    @BindView(R.id.tv_family_money)
    TextView tvFamilyMoney;


    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;


    @BindView(R.id.ll_family_member_donate)
    LinearLayout llFamilyMemberDonate;

    @BindView(R.id.tv_buy)
    TextView tvBuy;


    /**
     * 家族信息
     */
    private FamilyTreeInfoBean familyTree;


    @Override
    public int getLayoutId() {
        return R.layout.activity_family_situation;
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.family_situation);

        // The extra must be present, because getWallet is called on it straight away and the click
        // handlers pass the same object on.
        familyTree = getIntent().getParcelableExtra("msg1");

        tvFamilyMoney.setText("家族基金" + familyTree.getWallet() + "元");

    }


    @OnClick({R.id.ll_member_list, R.id.tv_withdraw, R.id.ll_family_member_donate,R.id.tv_buy})
    public void onClick(View view) {
        // Each id listed in @OnClick arrives here, and ids without a case fall through with no
        // action.
        switch (view.getId()) {
            case R.id.ll_member_list:
                NavigationHelper.openFamilyMemberList(this,familyTree);
                break;

            case R.id.ll_family_member_donate:
                NavigationHelper.openMemberDonate(this,familyTree);
                break;

            case R.id.tv_buy:
                showToast(R.string.no_opening);
                break;
        }

    }
}
