package com.meldarel.family.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.BindUserBean;

import java.util.List;

public class BindUserAdapter extends BaseQuickAdapter<BindUserBean, BaseViewHolder> {

    public BindUserAdapter(List<BindUserBean> data) {
        super(R.layout.item_bind_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BindUserBean item) {
        bindUser(helper, item);
    }

    protected void bindUser(BaseViewHolder helper, BindUserBean item) {
        // Without a head image URL the icon shows the default head, with any pending load
        // dropped. The nickname and the tv_bind listener are set on every row.
        if(!TextUtils.isEmpty(item.getHeadImg())){
            Glide.with(mContext)
                    .load(item.getHeadImg())
                    .into( (ImageView) helper.getView(R.id.iv_icon));
        }else{
            ImageView icon = helper.getView(R.id.iv_icon);
            Glide.with(mContext).clear(icon);
            icon.setImageResource(R.mipmap.ic_normal_head);
        }

        helper.setText(R.id.tv_name, item.getNickName());

        helper.addOnClickListener(R.id.tv_bind);
    }
}
