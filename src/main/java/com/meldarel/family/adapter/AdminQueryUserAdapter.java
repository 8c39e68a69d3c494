/*
 * Binds each MemberBean.DeedsUserMembersBean to an item_member_story row. BaseQuickAdapter calls
 * convert for each visible row, and the only things set are the title text and two click targets.
 */
package com.meldarel.family.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.MemberBean;

import java.util.List;

public class AdminQueryUserAdapter extends BaseQuickAdapter<MemberBean.DeedsUserMembersBean, BaseViewHolder> {

    public AdminQueryUserAdapter(List<MemberBean.DeedsUserMembersBean> data) {
        super(R.layout.item_member_story, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean.DeedsUserMembersBean item) {
        bindUser(helper, item);
    }

    protected void bindUser(BaseViewHolder helper, MemberBean.DeedsUserMembersBean item) {
        // With an empty or null title, tv_title is not touched and keeps whatever text the row
        // view already holds.
        if(!TextUtils.isEmpty(item.getTitle())){
            helper.setText(R.id.tv_title, item.getTitle());
        }
        // Taps on the title and the menu icon go to the adapter's child-click listener, which
        // tells them apart by view id.
        helper.addOnClickListener(R.id.tv_title)
                .addOnClickListener(R.id.iv_menu);
    }
}
