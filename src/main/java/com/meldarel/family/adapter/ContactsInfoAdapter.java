/*
 * Shows each ContactsInfo in an item_contacts_info row as a labelled name line and a labelled
 * phone line.
 */
package com.meldarel.family.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.ContactsInfo;

import java.util.List;

public class ContactsInfoAdapter extends BaseQuickAdapter<ContactsInfo, BaseViewHolder> {
    public ContactsInfoAdapter(List<ContactsInfo> data) {
        super(R.layout.item_contacts_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsInfo item) {
        bindContact(helper, item);
    }

    protected void bindContact(BaseViewHolder helper, ContactsInfo item) {
        // The Chinese labels are prefixed by string concatenation, so a null name or number
        // appears as the text "null".
        helper.setText(R.id.tv_name, "姓名：" + item.getName())
                .setText(R.id.tv_phone, "号码：" + item.getPhoneNumber());
    }
}
