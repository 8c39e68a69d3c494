/*
 * Lists FamilyInfoBean members in item_family_permisson rows, each with an avatar, nickname, an
 * admin/user radio pair and a delete button. Role changes made by the user go to
 * OnPermissionCheckListener with the row's layout position. Deletes go through the child-click
 * listener.
 */
package com.meldarel.family.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.FamilyInfoBean;

import java.util.List;

public class FamilyPermissionAdapter extends BaseQuickAdapter<FamilyInfoBean, BaseViewHolder> {

    private OnPermissionCheckListener permissionListener;

    public FamilyPermissionAdapter(List<FamilyInfoBean> data) {
        super(R.layout.item_family_permisson, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyInfoBean item) {
        bindMember(helper, item);
    }

    protected void bindMember(BaseViewHolder helper, FamilyInfoBean item) {
        helper.setText(R.id.tv_name, item.getNickName());

        ImageView iv_icon = helper.getView(R.id.iv_icon);
        if(TextUtils.isEmpty(item.getHeadImg())){
            iv_icon.setImageResource(R.mipmap.ic_normal_head);
        }else{
            Glide.with(mContext).load(item.getHeadImg()).into(iv_icon);
        }

        RadioGroup rg_admin = helper.getView(R.id.rg_admin);
        // The listener is removed before the radio buttons are set from the bean and added back
        // afterwards, so binding a row, recycled or not, never reports a role change.
        rg_admin.setOnCheckedChangeListener(null);
        // getRole() must be non-null. Only the exact string "admin" checks rb_admin; any other
        // role, such as "owner", checks rb_user.
        if(item.getRole().equals("admin")){
            helper.setChecked(R.id.rb_admin, true);
        }else{
            helper.setChecked(R.id.rb_user, true);
        }

        // The lambda captures this holder, and onRoleChecked reads the layout position only when
        // the check changes, so the reported position follows the row after moves.
        rg_admin.setOnCheckedChangeListener((group, checkedId) -> onRoleChecked(helper, group, checkedId));

        helper.addOnClickListener(R.id.tv_delete);
    }

    /**
     * Nothing happens when no listener has been set.
     */
    private void onRoleChecked(BaseViewHolder helper, RadioGroup group, int checkedId) {
        if (permissionListener != null) {
            permissionListener.onCheck(group, checkedId, helper.getLayoutPosition());
        }
    }


    public void setPermissionListener(OnPermissionCheckListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    /**
     * checkedId is the id of the newly checked radio button, rb_admin or rb_user, as given by
     * RadioGroup.
     */
    public interface OnPermissionCheckListener {
        void onCheck(RadioGroup rg, int checkedId, int position);
    }
}
