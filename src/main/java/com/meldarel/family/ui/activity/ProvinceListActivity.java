/*
 * Lists the cities of one province from the families passed in the "msg1" extra, with a family
 * count for each city. initData groups the families into cityGroups by city and builds one
 * MapCityBean row per group for FamilyCityAdapter. Tapping a row looks up that city's group and
 * opens the city list with it. cityList rows and cityGroups keys are filled in the same step, so
 * each row position leads to its group.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meldarel.family.R;
import com.meldarel.family.adapter.FamilyCityAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.PlainView;
import com.meldarel.family.data.bean.MapCityBean;
import com.meldarel.family.data.bean.MapListBean;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.ProvinceListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 同省家族列表
 */
public class ProvinceListActivity extends BaseActivity<ProvinceListPresenter> implements
        PlainView {
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.tv_city_count)
    TextView tvCityCount;
    @BindView(R.id.iv_right_back)
    ImageView ivRightBack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Maps a city name to its families and is filled alongside cityList.
     */
    private Map<String, ArrayList<MapListBean>> cityGroups = new HashMap<>();
    private List<MapCityBean> cityList = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.family_map);
        // A null or empty list returns early, leaving the header and the list blank.
        ArrayList<MapListBean> list = getIntent().getParcelableArrayListExtra("msg1");
        if (list == null || list.size() == 0) {
            return;
        }
        // The header shows the first family's province and the total number of families, not the
        // number of cities.
        tvCityName.setText(list.get(0).getProvince());
        tvCityCount.setText("(共" + list.size() + "家家族)");
        String city;
        String lastCity = "";
        MapCityBean bean = null;
        // 按照城市分组
        for (int i = 0; i < list.size(); i++) {
            // Each family is compared only with the previous one, so families of the same city
            // must arrive next to each other. For example, cities A, A, B give rows A(2) and B(1).
            // A, B, A gives a second A row and replaces A's map entry.
            MapListBean family = list.get(i);
            // 城市为空时使用省份
            city = TextUtils.isEmpty(family.getCity()) ? family.getProvince() : family.getCity();
            // 如果当前城市和上一个家族城市相同，则添加到该城市数组
            if (TextUtils.equals(lastCity, city)) {
                // bean is the row made for lastCity in the else branch, so it exists here.
                cityGroups.get(city).add(family);
                // 统计城市家族数增加
                bean.setNum(bean.getNum() + 1);
            } else {
                ArrayList<MapListBean> childList = new ArrayList<>();
                childList.add(family);
                cityGroups.put(city, childList);
                bean = new MapCityBean();
                bean.setCityName(city);
                bean.setNum(1);
                cityList.add(bean);
                lastCity = city;
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FamilyCityAdapter adapter = new FamilyCityAdapter(cityList);
        recyclerView.setAdapter(adapter);
        //添加分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.setOnItemClickListener((cityAdapter, view, position) -> onItemClick(cityAdapter, view,
                position));
    }

    /**
     * position indexes cityList, which matches the row order because the adapter was built on this
     * list.
     */
    private void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        MapCityBean mapCityBean = cityList.get(position);
        NavigationHelper.openCityList(this, cityGroups.get(mapCityBean.getCity()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_province_list;
    }
}
