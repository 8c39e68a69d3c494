/*
 * Shows each DonateBean amount in an item_donate row, and an amount of zero shows the
 * custom-amount string instead.
 */
package com.meldarel.family.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.DonateBean;

import java.util.List;

public class DonateAdapter extends BaseQuickAdapter<DonateBean, BaseViewHolder> {

    public DonateAdapter(List<DonateBean> data) {
        super(R.layout.item_donate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DonateBean item) {
        bindDonate(helper, item);
    }

    protected void bindDonate(BaseViewHolder helper, DonateBean item) {
        helper.setText(R.id.tv_money, item.getMoney() + "元");
        // The yuan text is set first and then replaced, so an amount equal to 0.0 shows
        // R.string.custom and any other amount shows its value followed by 元. This setText
        // overload takes a string resource id.
        if(item.getMoney() == 0.0d){
            helper.setText(R.id.tv_money, R.string.custom);
        }
    }
}
