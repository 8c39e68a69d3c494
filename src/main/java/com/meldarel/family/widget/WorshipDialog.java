/*
 * Builds a dialog whose pager holds one WorshipFragment for each offering type, with tabs titled
 * from a string array. Every page reports a tapped item back to this dialog. The dialog closes
 * itself and then hands the item to whatever listener setOnWorshipListener stored.
 */
package com.meldarel.family.widget;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldarel.family.R;
import com.meldarel.family.adapter.FragmentListPagerAdapter;
import com.meldarel.family.data.bean.WorshipBean;
import com.meldarel.family.ui.fragment.WorshipFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The three offering pages (0 incense, 1 fruit, 2 flowers). A tapped item closes the dialog and
 * goes to the listener, which starts the payment.
 */
public class WorshipDialog extends DialogFragment {

    public interface OnWorshipSelectListener {
        void onSelect(WorshipBean bean);
    }

    private OnWorshipSelectListener listener;

    public void setOnWorshipListener(OnWorshipSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_worship, container, false);
        List<WorshipFragment> fragments = new ArrayList<>();
        // The loop index is the type passed to newInstance, so page position equals offering type.
        for (int type = 0; type < 3; type++) {
            WorshipFragment fragment = WorshipFragment.newInstance(type);
            // The method reference routes every page's selection through onSelect, so closing and
            // forwarding happen in one place.
            fragment.setSelectListener(this::onSelect);
            fragments.add(fragment);
        }
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        // The child fragment manager nests the pages inside this dialog fragment, so their
        // lifecycle follows the dialog's.
        viewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragments,
                getResources().getStringArray(R.array.worship_titles)));
        ((TabLayout) view.findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        return view;
    }

    private void onSelect(WorshipBean bean) {
        dismiss();
        // With no listener set, a selection still closes the dialog and the item is dropped.
        if (listener != null) listener.onSelect(bean);
    }
}
