/*
 * Lets the user pick a country or area code. The presenter's list arrives in showCountries, gets a
 * China entry with code +86 placed first, and is shown by the adapter, while the side index bar
 * scrolls the list to a tapped letter. A tap returns the chosen CountryBean to the caller as the
 * "msg1" result extra with RESULT_OK.
 */
package com.meldarel.family.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meldarel.family.R;
import com.meldarel.family.adapter.CountryCodeAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.CountryContract;
import com.meldarel.family.data.bean.CountryBean;
import com.meldarel.family.presenter.CountryCodePresenter;
import com.meldarel.family.ui.weight.SideIndexBar;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeActivity extends BaseActivity<CountryCodePresenter>
        implements CountryContract.CountryView, SideIndexBar.OnLetterChangedListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.side_index_bar)
    SideIndexBar sideIndexBar;
    @BindView(R.id.tv_overlay)
    TextView tvOverlay;
    List<CountryBean> countries = new ArrayList<>();
    private CountryCodeAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.please_select_country_or_area);
        adapter = new CountryCodeAdapter(countries);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
        presenter.loadCountryCodes();
        // The bar shows the current letter in tvOverlay and reports letter changes to
        // onLetterChanged.
        sideIndexBar.setOverlayTextView(tvOverlay);
        sideIndexBar.setOnLetterChangedListener(this);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Indexes the field list, not the adapter, so a position matches a row only while that
        // list holds the displayed rows.
        intent.putExtra("msg1", countries.get(position));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showCountries(List<CountryBean> countries) {
        if (countries == null) return;
        // On every call the added entry is flagged hot and inserted at index 0 of the list
        // received, so the presenter's list is changed in place.
        CountryBean bean = new CountryBean();
        bean.setHot(true);
        bean.setCn("中国");
        bean.setCode("+86");
        bean.setEn("China");
        countries.add(0, bean);
        adapter.replaceData(countries);
    }

    @Override
    public void onLetterChanged(String letter, int position) {
        // The position from the bar is ignored; the adapter finds the row for the letter itself.
        adapter.scrollToLetter(letter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_country_code;
    }

}
