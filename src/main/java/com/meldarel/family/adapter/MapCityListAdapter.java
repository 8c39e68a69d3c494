/*
 * Shows each MapListBean in an item_family_city_list row as a family name and an address line.
 */
package com.meldarel.family.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.MapListBean;
import com.melbetro.library.util.CompatUtils;

import java.util.List;

public class MapCityListAdapter extends BaseQuickAdapter<MapListBean, BaseViewHolder> {


    public MapCityListAdapter(List<MapListBean> data) {
        super(R.layout.item_family_city_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapListBean item) {
        bindMapCity(helper, item);
    }

    protected void bindMapCity(BaseViewHolder helper, MapListBean item) {
        helper.setText(R.id.tv_family_name, item.getName());
        // The address line joins the ancestral_temple_address string resource, a space and
        // getAddr(). The label comes from CompatUtils.getString rather than from mContext.
        helper.setText(R.id.tv_family_address, CompatUtils.getString(R.string.ancestral_temple_address) + " " + item.getAddr());
    }
}
