/*
 * Lists InviteBean family invitations in item_invite_list rows. Each row reads
 * "<inviter>邀请您加入"<family>"" and shows the consent/refuse buttons while the invitation is pending
 * and a state label once it has been handled, the same pattern ApplyListAdapter uses.
 */
package com.meldarel.family.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.InviteBean;

import java.util.List;

public class InviteListAdapter extends BaseQuickAdapter<InviteBean, BaseViewHolder> {

    public InviteListAdapter(List<InviteBean> data) {
        super(R.layout.item_invite_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteBean item) {
        bindInvite(helper, item);
    }

    protected void bindInvite(BaseViewHolder helper, InviteBean item) {
        // The family name is wrapped in escaped double quotes; inviter A and family B give
        // A邀请您加入"B".
        helper.setText(R.id.tv_content, item.getInviteName() + "邀请您加入\"" + item.getFamilyName() + "\"");

        // In setGone the second argument means visible. State 0 keeps the buttons and hides
        // tv_state, and any other state does the reverse.
        if(item.getState() == 0){
            // 待处理
            helper.setGone(R.id.ll_dispose, true);
            helper.setGone(R.id.tv_state, false);
        }else{
            // 已处理（拒绝或同意）
            helper.setGone(R.id.ll_dispose, false);
            helper.setGone(R.id.tv_state, true);
        }

        // Both buttons report to the child-click listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.tv_consent)
                .addOnClickListener(R.id.tv_refuse);
    }
}
