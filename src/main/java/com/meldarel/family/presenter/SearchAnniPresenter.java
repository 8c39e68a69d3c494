/*
 * Runs a name search for anniversaries by passing getGenId() and the name to findAnni, then hands
 * the returned list to the view.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.AnnisContract;
import com.meldarel.family.data.bean.AnnisBean;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.http.HttpObserver;

import java.util.List;

public class SearchAnniPresenter extends BasePresenter<AnnisContract.AnnisView>{

    public void searchAnni(String name, int page, int count) {
        subscribe(httpHelper.findAnni(getGenId(), name), new HttpObserver<BaseBean<List<AnnisBean>>>(view) {
            @Override
            public void onSuccess(BaseBean<List<AnnisBean>> t) {
                handleSearchResponse(t);
            }

            public void handleSearchResponse(BaseBean<List<AnnisBean>> t){
                // Only status 1 updates the view; any other status is dropped without a message.
                if (t.getStatusCode() == 1){
                    view.showAnnis(t.getData());
                }
            }
        });
    }
}
