// Stand-in for the AMap search SDK's GeocodeSearch (com.amap.api.services.geocoder), written from this app's callers:
// the served jar asks restapi.amap.com, which can't be reached here; this one finds a province's place in a table.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public final class GeocodeSearch {
    /** Each province: its short name, its full name as the geocoder gives it, and the latitude and longitude of its seat. */
    private static final Object[][] PROVINCES = {
            {"北京", "北京市", 39.904, 116.407}, {"天津", "天津市", 39.125, 117.190},
            {"上海", "上海市", 31.231, 121.473}, {"重庆", "重庆市", 29.563, 106.551},
            {"河北", "河北省", 38.042, 114.515}, {"山西", "山西省", 37.870, 112.549},
            {"辽宁", "辽宁省", 41.805, 123.431}, {"吉林", "吉林省", 43.817, 125.324},
            {"黑龙江", "黑龙江省", 45.803, 126.535}, {"江苏", "江苏省", 32.060, 118.797},
            {"浙江", "浙江省", 30.274, 120.155}, {"安徽", "安徽省", 31.821, 117.227},
            {"福建", "福建省", 26.075, 119.296}, {"江西", "江西省", 28.682, 115.858},
            {"山东", "山东省", 36.651, 117.120}, {"河南", "河南省", 34.747, 113.625},
            {"湖北", "湖北省", 30.593, 114.305}, {"湖南", "湖南省", 28.228, 112.939},
            {"广东", "广东省", 23.129, 113.264}, {"海南", "海南省", 20.044, 110.199},
            {"四川", "四川省", 30.573, 104.066}, {"贵州", "贵州省", 26.647, 106.630},
            {"云南", "云南省", 25.038, 102.718}, {"陕西", "陕西省", 34.341, 108.940},
            {"甘肃", "甘肃省", 36.061, 103.834}, {"青海", "青海省", 36.617, 101.778},
            {"台湾", "台湾省", 25.033, 121.565}, {"内蒙古", "内蒙古自治区", 40.842, 111.749},
            {"广西", "广西壮族自治区", 22.817, 108.366}, {"西藏", "西藏自治区", 29.652, 91.172},
            {"宁夏", "宁夏回族自治区", 38.487, 106.231}, {"新疆", "新疆维吾尔自治区", 43.825, 87.617},
            {"香港", "香港特别行政区", 22.320, 114.169}, {"澳门", "澳门特别行政区", 22.199, 113.544},
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread with code 1000: the province the name starts with, or no address. */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> addresses = new ArrayList<>();
        String name = query.getLocationName() == null ? "" : query.getLocationName();
        // Unlike the AMap service, which resolves the whole address, a name matches here only by
        // starting with a province's short name: 广东省广州市 gives one address at the table's 广东 point,
        // and an empty or unmatched name gives an empty list, still with code 1000.
        for (Object[] p : PROVINCES) {
            if (name.startsWith((String) p[0])) {
                GeocodeAddress address = new GeocodeAddress();
                address.setProvince((String) p[1]);
                // The formatted address here is only the province's full name, where the service
                // returns the whole address it resolved.
                address.setFormatAddress((String) p[1]);
                address.setLatLonPoint(new LatLonPoint((Double) p[2], (Double) p[3]));
                addresses.add(address);
            }
        }
        GeocodeResult result = new GeocodeResult(query, addresses);
        mainHandler.post(() -> listener.onGeocodeSearched(result, 1000));
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
