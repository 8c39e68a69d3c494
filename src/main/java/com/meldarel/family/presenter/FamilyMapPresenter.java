/*
 * Fetches every family's map entry in one request and passes the list to the map view. When the
 * status is not 1, it toasts the server message instead.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.MapContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.MapListBean;
import com.meldarel.family.data.http.HttpObserver;

import java.util.List;

public class FamilyMapPresenter extends BasePresenter<MapContract.MapView> {
    public void loadFamilyMap() {
        // false is passed to HttpObserver here, while the detail and contacts loads pass true.
        // What the flag controls is defined in HttpObserver.
        subscribe(httpHelper.selAllFamily(), new HttpObserver(view, false) {
            @Override
            public void onSuccess(Object response) {
                handleFamilyMap((BaseBean<List<MapListBean>>) response);
            }

            public void handleFamilyMap(BaseBean<List<MapListBean>> result) {
                if (result.getStatusCode() == 1) {
                    view.showMapList(result.getData());
                }else {
                    view.showToast(result.getMsg());
                }

            }
        });
    }
}
