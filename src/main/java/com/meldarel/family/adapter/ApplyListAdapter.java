/*
 * Lists ApplyBean join requests in item_invite_list rows, the same layout InviteListAdapter uses.
 * Each row reads "<name> 申请加入你的家族", and getState() chooses between the consent/refuse buttons and
 * the state label.
 */
package com.meldarel.family.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.ApplyBean;

import java.util.List;

public class ApplyListAdapter extends BaseQuickAdapter<ApplyBean, BaseViewHolder> {

    public ApplyListAdapter(List<ApplyBean> data) {
        super(R.layout.item_invite_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyBean item) {
        bindApply(helper, item);
    }

    protected void bindApply(BaseViewHolder helper, ApplyBean item) {
        helper.setText(R.id.tv_content, item.getName() + " 申请加入你的家族");
        // In setGone the second argument means visible. State 0 shows the ll_dispose buttons and
        // hides tv_state, and any other value, such as 1 or 2, does the reverse.
        if (item.getState() == 0) {
            // 待处理
            helper.setGone(R.id.ll_dispose, true);
            helper.setGone(R.id.tv_state, false);
        } else {
            helper.setGone(R.id.ll_dispose, false);
            // 已处理（拒绝或同意）
            helper.setGone(R.id.tv_state, true);
        }

        // Consent and refuse taps go to the adapter's child-click listener, which tells them apart
        // by view id.
        helper.addOnClickListener(R.id.tv_consent)
                .addOnClickListener(R.id.tv_refuse);
    }
}
