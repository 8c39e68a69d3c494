/*
 * Binds an offering row with a name, an icon resource and a price whose tail is colored with the
 * host color.
 */
package com.meldarel.family.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.WorshipBean;

import java.util.List;

public class WorshipAdapter extends BaseQuickAdapter<WorshipBean,BaseViewHolder> {

    public WorshipAdapter(List<WorshipBean> data){
        super(R.layout.item_worship,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorshipBean item) {
        bindWorship(helper, item);
    }

    protected void bindWorship(BaseViewHolder holder, WorshipBean worshipBean){
        holder.setText(R.id.tv_name,worshipBean.getName());
        TextView tv_price = holder.getView(R.id.tv_price);
        // The price is formatted from the selling_price string and then read back from the view,
        // so the span applies to the final text.
        tv_price.setText(String.format(mContext.getResources().getString(R.string.selling_price),worshipBean.getPrice()));

        ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorHost));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tv_price.getText());
        // The color runs from character index 3 to the end of the formatted text, so the first
        // three characters keep the default color.
        spannableString.setSpan(redSpan, 3, tv_price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_price.setText(spannableString);

        ((ImageView)holder.getView(R.id.iv_icon)).setImageResource(worshipBean.getIconId());
    }
}
