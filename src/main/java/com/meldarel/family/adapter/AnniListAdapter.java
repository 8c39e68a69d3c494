/*
 * Shows each AnnisBean as an item_anni_list row. Glide loads its image into the round icon, and
 * its number and name fill two text views, bound from convert for every displayed row.
 */
package com.meldarel.family.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.AnnisBean;

import java.util.List;

public class AnniListAdapter extends BaseQuickAdapter<AnnisBean, BaseViewHolder> {

    public AnniListAdapter(List<AnnisBean> data) {
        super(R.layout.item_anni_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnisBean item) {
        bindAnni(helper, item);
    }

    protected void bindAnni(BaseViewHolder helper, AnnisBean item) {
        // getImage() is handed to Glide as it is, with no empty check and no placeholder.
        Glide.with(mContext)
                .load(item.getImage())
                .into( (ImageView) helper.getView(R.id.civ_icon));
        // The number goes through String.valueOf because passing an int to setText would be read
        // as a string resource id. A null or empty name becomes an empty string.
        helper.setText(R.id.tv_number, String.valueOf(item.getNum()))
                .setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
    }
}
