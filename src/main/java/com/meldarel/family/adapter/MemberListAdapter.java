/*
 * Lists FamilyInfoBean members in item_member_donate rows, the layout MemberDonateAdapter uses for
 * donations. It sets only the avatar and the nickname.
 */
package com.meldarel.family.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.FamilyInfoBean;

import java.util.List;

public class MemberListAdapter extends BaseQuickAdapter<FamilyInfoBean, BaseViewHolder> {

    public MemberListAdapter(List<FamilyInfoBean> data) {
        super(R.layout.item_member_donate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyInfoBean item) {
        bindMember(helper, item);
    }

    protected void bindMember(BaseViewHolder helper, FamilyInfoBean item) {
        // An empty head URL falls back to the default head image; otherwise Glide loads the URL
        // with no placeholder.
        if (!TextUtils.isEmpty(item.getHeadImg())){
            Glide.with(mContext).load(item.getHeadImg()).into((ImageView) helper.getView(R.id.iv_icon));
        }else{
            ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(R.mipmap.ic_normal_head);
        }

        // A null nickname is shown as empty text.
        helper.setText(R.id.tv_name, item.getNickName() == null ? "" : item.getNickName());
    }
}
