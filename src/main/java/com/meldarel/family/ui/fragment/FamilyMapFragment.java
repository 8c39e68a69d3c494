/*
 * Shows a map with one marker per province that holds family entries, and centres it once on the
 * device location. onViewCreated creates the map, asks for location, storage and phone-state
 * permissions, and starts the presenter's load. The permission answer, granted or not, starts a
 * location client whose first successful fix moves the camera and stops updates. showMapList
 * groups entries by province and geocodes each name asynchronously; each answer places a marker
 * and records its entries, and tapping a marker's info window opens that province's list.
 */
package com.meldarel.family.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.meldarel.family.R;
import com.meldarel.family.base.BaseFragment;
import com.meldarel.family.contract.MapContract;
import com.meldarel.family.data.bean.MapListBean;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.FamilyMapPresenter;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * desc   : 地图首页
 * </pre>
 */
public class FamilyMapFragment extends BaseFragment<FamilyMapPresenter> implements AMapLocationListener, MapContract.MapView {

    @BindView(R.id.map_view)
    MapView mapView;

    protected String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION, // 粗略手机位置
            Manifest.permission.ACCESS_FINE_LOCATION, // 精细定位
            Manifest.permission.WRITE_EXTERNAL_STORAGE, // 外部存储写权限
            Manifest.permission.READ_EXTERNAL_STORAGE, // 外部存储读权限
            Manifest.permission.READ_PHONE_STATE, // 手机状态
    };

    private AMap aMap;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Maps each province name to its entries; rebuilt by showMapList and read by addProvinceMarker
     * when a geocode answer arrives.
     */
    private Map<String, ArrayList<MapListBean>> itemsByProvince = new HashMap<>();
    /**
     * Maps each marker to the entries it stands for; filled as markers are added and read on info
     * window clicks.
     */
    private Map<Marker, ArrayList<MapListBean>> markerItems = new HashMap<>();

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    private void startLocation() {
        // A new client is created on each call; onPause and onDestroyView act on the one held in
        // the field.
        locationClient = new AMapLocationClient(getActivity());
        locationOption = new AMapLocationClientOption();

        //设置定位监听
        locationClient.setLocationListener(this);

        //设置定位间隔
        locationOption.setInterval(20 * 1000);

        //设置定位参数
        locationOption.setNeedAddress(true);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationClient.setLocationOption(locationOption);

        locationClient.startLocation();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //创建地图
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        //申请定位权限
        new RxPermissions(getActivity())
                .request(permissions)
                .subscribe(granted -> onPermissionResult(granted));

        // The data load starts alongside the permission request; showMapList is the view callback
        // for its result.
        presenter.loadFamilyMap();
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        // Location starts whatever the answer.
        startLocation();
        if (granted) {
        } else {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            // mapView is null once the view binding has been cleared, hence the check.
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();

        if (locationClient != null) {
            // Stops location updates while the fragment is paused; onResume resumes only the map.
            locationClient.stopLocation();
        }
    }

    @Override
    public void onDestroyView() {
        // The map and the location client are destroyed before the base class tears down the view.
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // A fix with an error code is ignored, and updates keep coming at the set interval.
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                Log.d("map", aMapLocation.toString());
                LatLng location = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // 定位到当前位置
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 10));

                // 关闭定位...
                locationClient.stopLocation();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_family_map;
    }

    @Override
    public void showMapList(List<MapListBean> mapListBeans) {
        // Cleared first so that a new or empty result drops the old grouping; markerItems and
        // markers already on the map are not touched here.
        itemsByProvince.clear();

        if (mapListBeans == null || mapListBeans.size() == 0) {
            return;
        }
        // 建立省份索引
        for (MapListBean item : mapListBeans) {
            // For example, entries for provinces A, B, A give A two entries and B one, kept in
            // input order.
            ArrayList<MapListBean> provinceItems = itemsByProvince.get(item.getProvince());
            if (provinceItems == null) {
                provinceItems = new ArrayList<>();
                itemsByProvince.put(item.getProvince(), provinceItems);
            }
            provinceItems.add(item);
        }

        // 需要知道每个省的坐标，才能生成标记。
        for (String key : itemsByProvince.keySet()) {
            // One asynchronous request is made per distinct province, and markers appear as the
            // answers arrive, in any order.
            geocodeProvince(key);
        }

        // 标记点击事件
        aMap.setOnInfoWindowClickListener(this::onMarkerClick);

        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                return false;
            }
        });
        handler.sendEmptyMessage(0);
    }

    private void onMarkerClick(Marker marker) {
        // Looks up the entries stored for the tapped marker.
        ArrayList<MapListBean> items = markerItems.get(marker);
        // 打开省份罗列的家族列表
        NavigationHelper.openProvinceList(context, items);
    }

    /**
     * 地理编码
     */
    public void geocodeProvince(String province) {
        // A new search object is made per province, and its listener captures province so each
        // answer is matched to the name that was queried.
        GeocodeSearch geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            //解析result获取坐标信息
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // A failed search, a null result or an empty address list adds no marker.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getGeocodeAddressList() != null
                            && result.getGeocodeAddressList().size() > 0) {
                        //选其中一个即可
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        //纬度
                        double latitude = address.getLatLonPoint().getLatitude();
                        //经度
                        double longititude = address.getLatLonPoint().getLongitude();
                        // Only the first match is used.
                        addProvinceMarker(province, address);

                        Log.e("地理编码", "" + address.getAdcode());
                        Log.e("纬度latitude", "" + latitude);
                        Log.e("经度longititude", "" + longititude);
                    }
                }
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

            }

        });
        // No city is given, so the query is the province name alone.
        GeocodeQuery query = new GeocodeQuery(province, null);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    private void addProvinceMarker(String proName, GeocodeAddress address) {
        // The list is looked up by the province name that was queried (the geocoder may name it otherwise).
        ArrayList<MapListBean> items = itemsByProvince.get(proName);
        MarkerOptions markerOptions = new MarkerOptions();
        //marker不可拖动
        markerOptions.draggable(false);
        // The title shows the province and its entry count, e.g. 3 for a province with three
        // entries.
        markerOptions.title(proName + "有" + items.size() + "家家族");
        markerOptions.position(new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude()));
        markerOptions.snippet("点击查看详情");
        Marker marker = aMap.addMarker(markerOptions);

        // Keyed by the Marker object from addMarker, the same object the info window click hands
        // back.
        markerItems.put(marker, items);
    }

}
