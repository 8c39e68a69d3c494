/*
 * Binds a plain text row with an unread badge and a content block, whose visibility follows the
 * item's two flags.
 */
package com.meldarel.family.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.MsgBean;

public class TextItemAdapter extends BaseQuickAdapter<MsgBean,BaseViewHolder> {

    public TextItemAdapter() {
        // No initial list is passed, so rows appear only once data is supplied to the base
        // adapter.
        super(R.layout.item_text, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean item) {
        bindText(helper, item);
    }


    protected void bindText(BaseViewHolder holder,MsgBean msgBean){
        holder.setText(R.id.tv_text, msgBean.getText());
        // isShow drives the badge and isVisible the content block, and false hides each one with
        // GONE.
        holder.setGone(R.id.unread_msg_number,msgBean.isShow());
        holder.setGone(R.id.ll_content,msgBean.isVisible());
    }
}
