/*
 * Lists CountryBean rows in item_country with an index header. Hot entries get a "热门" title, and
 * other rows show the upper-cased first letter of getEn() only when it differs from the row above.
 * scrollToLetter moves a LinearLayoutManager to the first row whose English name starts with a
 * given letter. currentLetter is recomputed from the neighbouring row on every bind.
 */
package com.meldarel.family.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldarel.family.R;
import com.meldarel.family.data.bean.CountryBean;

import java.util.List;

public class CountryCodeAdapter extends BaseQuickAdapter<CountryBean, BaseViewHolder> {

    /**
     * Letter of the row above the one being bound. A header shows only when a row's letter
     * differs from it, whatever order the rows bind in.
     */
    private String currentLetter = "";

    public CountryCodeAdapter(List<CountryBean> data) {
        super(R.layout.item_country, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryBean item) {
        bindCountry(helper, item);
    }

    protected void bindCountry(BaseViewHolder helper, CountryBean item) {
        // Every hot row shows the "热门" title, even when several hot rows are adjacent.
        if (item.isHot()) {
            helper.setVisible(R.id.tv_title, true);
            helper.setText(R.id.tv_title, "热门");
            currentLetter = "热门";
        } else {
            // getEn() must be non-empty, or substring throws.
            String letter = item.getEn().substring(0, 1);
            // Subtracting the header views turns the adapter position into an index into
            // getData(). At index 0 there is no row above, so the title always shows.
            int position = helper.getAdapterPosition() - getHeaderLayoutCount();
            CountryBean above = position > 0 ? getData().get(position - 1) : null;
            // A hot row above counts as "热门", so the first non-hot row after the hot block always
            // gets a header. For example, above "Canada" gives "C", so a current "China" also
            // gives "C" and its title is hidden.
            currentLetter = above == null ? "" : above.isHot() ? "热门" : above.getEn().substring(0, 1);
            // The comparison is case-sensitive while the title is upper-cased. Above "angola" and
            // current "Albania" give "a" and "A", so an "A" header appears.
            if (currentLetter.equals(letter)) {
                helper.setGone(R.id.tv_title, false);
            } else {
                helper.setVisible(R.id.tv_title, true);
                helper.setText(R.id.tv_title, letter.toUpperCase());
                currentLetter = letter;
            }
        }

        helper.setText(R.id.tv_city_name, item.getCn() )
                .setText(R.id.tv_city_code, item.getCode() );
    }

    public void scrollToLetter(String letter){
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        if (layoutManager == null) return;

        if(!(layoutManager instanceof LinearLayoutManager)) return;
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;

        // letter must be non-empty. "#" scrolls to the top, then the loop below still runs, so a
        // row starting with "#" would move the list again.
        if (TextUtils.equals(letter.substring(0, 1), "#")){
            manager.scrollToPositionWithOffset(0, 0);
        }

        List<CountryBean> data = getData();

        // The loop starts at index 1, so row 0 is never matched, and the first match wins; for
        // example "B" stops at the first name beginning with "B". Matching is case-sensitive, and
        // i is a data index used as a layout position, so the two agree only without header views.
        for (int i = 1; i < data.size(); i++){
            if (TextUtils.equals(letter.substring(0, 1), data.get(i).getEn().substring(0, 1))){
                manager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
