/*
 * Binds a family tree management row with its name, creation time, member and registered counts,
 * and lineage label. Delete taps go to the base adapter's child-click listener.
 */
package com.meldarel.family.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.FamilyTreeInfoBean;

import java.util.List;

/**
 * Description:家谱管理Adapter
 */

public class TreeManagerAdapter extends BaseQuickAdapter<FamilyTreeInfoBean,BaseViewHolder> {


    public TreeManagerAdapter(List<FamilyTreeInfoBean> data){
        super(R.layout.item_family_tree_manager,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyTreeInfoBean item) {
        bindTree(helper, item);
    }

    protected void bindTree(BaseViewHolder holder,FamilyTreeInfoBean tree){
        // Each label wraps the raw value in fixed text, so a member count of 12 shows as 家族名单12人.
        holder.setText(R.id.tv_family_name,tree.getName())
                .setText(R.id.tv_create_time,"创建于 " +tree.getCreateTime())
                .setText(R.id.tv_number,"家族名单" +tree.getAddedNum()+"人")
                .setText(R.id.tv_exist_number,"注册者" +tree.getActNum()+"人");
        holder.addOnClickListener(R.id.tv_delete);
        //1为父系，其他为母系
        holder.setText(R.id.tv_type,tree.getType() == 1 ? "父系" : "母系");
    }
}
