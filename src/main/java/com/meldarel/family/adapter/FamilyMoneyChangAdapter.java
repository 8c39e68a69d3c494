/*
 * Shows each FamilyMoneyBean offer in an item_family_change_money row as a 族币 amount with its
 * price in 元, plus a buy button.
 */
package com.meldarel.family.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.FamilyMoneyBean;

import java.util.List;

public class FamilyMoneyChangAdapter extends BaseQuickAdapter<FamilyMoneyBean, BaseViewHolder> {

    public FamilyMoneyChangAdapter(List<FamilyMoneyBean> data) {
        super(R.layout.item_family_change_money, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMoneyBean item) {
        bindFamilyMoney(helper, item);
    }

    protected void bindFamilyMoney(BaseViewHolder helper, FamilyMoneyBean item) {
        helper.setText(R.id.tv_family_money, item.getFamilyMoney() + "族币")
                .setText(R.id.tv_money, item.getMoney() + "元");

        // The buy tap reaches the adapter's child-click listener, which gets the row position to
        // look up the bean.
        helper.addOnClickListener(R.id.tv_buy);
    }
}
