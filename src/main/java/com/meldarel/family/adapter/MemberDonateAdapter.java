/*
 * Lists DonateListBean donations in item_member_donate rows with the donor's avatar, nickname and
 * amount in 元. MemberListAdapter reuses this layout for plain members and leaves tv_money
 * untouched.
 */
package com.meldarel.family.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.DonateListBean;

import java.util.List;

public class MemberDonateAdapter extends BaseQuickAdapter<DonateListBean, BaseViewHolder> {

    public MemberDonateAdapter(List<DonateListBean> data) {
        super(R.layout.item_member_donate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DonateListBean item) {
        bindDonate(helper, item);
    }

    protected void bindDonate(BaseViewHolder helper, DonateListBean item) {
        // An empty head URL falls back to the default head image; otherwise Glide loads the URL
        // with no placeholder.
        if (!TextUtils.isEmpty(item.getHeadImg())){
            Glide.with(mContext).load(item.getHeadImg()).into((ImageView) helper.getView(R.id.iv_icon));
        }else{
            ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(R.mipmap.ic_normal_head);
        }
        // The amount is concatenated with 元, so its printed form follows the type getMoney()
        // returns.
        helper.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_money, item.getMoney() + "元");
    }
}
