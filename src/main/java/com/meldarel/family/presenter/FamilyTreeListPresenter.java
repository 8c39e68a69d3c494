package com.meldarel.family.presenter;

import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.FamilyTreeListContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.FamilyTreeInfoBean;
import com.meldarel.family.data.http.HttpObserver;

import java.util.List;

public class FamilyTreeListPresenter extends BasePresenter<FamilyTreeListContract.FamilyTreeListView> {


    /**
     * Unlike the other requests, this one is sent with the gen id its caller passes.
     */
    public void loadFamilies(String genId) {
        // The request uses the genId argument instead of getGenId().
        subscribe(httpHelper.selFamily(genId)
                , new HttpObserver<BaseBean>(view) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        handleFamilies(baseBean);
                    }

                    public void handleFamilies(BaseBean<List<FamilyTreeInfoBean>> baseBean) {
                        // The bean is passed on unfiltered, so the view must check the status
                        // itself.
                        view.showFamilyTreeList(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // showEmpty runs after super.onError, so a network error leaves the list
                        // in its empty state.
                        view.showEmpty();
                    }
                });
    }

}
