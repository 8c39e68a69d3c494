/*
 * Loads one page of anniversary entries of a given type and passes them to the list view. page ==
 * 1 marks a first-page load, and that flag goes to both setLoadState and showAnnisList.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.AnnisListContract;
import com.meldarel.family.data.bean.AnnisBean;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.http.HttpObserver;

import java.util.List;

public class AnniListPresenter extends BasePresenter<AnnisListContract.AnnisListView> {

    public void loadAnniList( int page,int type) {
        subscribe(httpHelper.selAnniList(getGenId(), page, type), new HttpObserver<BaseBean<List<AnnisBean>>>(view) {
            @Override
            public void onSuccess(BaseBean<List<AnnisBean>> result) {
                // The data is shown for any parsed response, even when the status is not 1; in
                // that case the server message is also shown.
                view.setLoadState(page == 1, true);
                view.showAnnisList(page == 1, result.getData());
                if (result.getStatusCode() != 1) {
                    view.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                view.setLoadState(page == 1, false);
                super.onError(t);
            }
        });
    }
}
