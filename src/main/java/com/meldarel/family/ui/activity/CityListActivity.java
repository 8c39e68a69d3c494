/*
 * Shows a vertical, divider-separated list of MapListBean entries passed in the launching intent
 * under "msg1", and opens the family map for whichever entry is tapped. The cityList field feeds
 * both the adapter and the click handler, so a row's position maps straight to its entry.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meldarel.family.R;
import com.meldarel.family.adapter.MapCityListAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.data.bean.MapListBean;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.EmptyPresenter;

import java.util.ArrayList;

public class CityListActivity extends BaseActivity<EmptyPresenter> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ArrayList<MapListBean> cityList;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.family_map);
        cityList = getIntent().getParcelableArrayListExtra("msg1");
        MapCityListAdapter adapter = new MapCityListAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter is created empty and filled only after the RecyclerView is set up, and rows
        // appear in the order of the intent's list.
        adapter.addData(cityList);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes cityList directly. This holds because the adapter was filled from
        // this list and nothing here changes it afterwards.
        NavigationHelper.openFamilyMap(this, cityList.get(position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_list;
    }
}
