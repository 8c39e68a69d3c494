/*
 * Loads the donation list of one family for getGenId() and reports both the list and a load state
 * to a DonateView.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.DonateContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.DonateListBean;
import com.meldarel.family.data.bean.FamilyTreeInfoBean;
import com.meldarel.family.data.http.HttpObserver;

import java.util.List;

public class MemberDonatePresenter extends BasePresenter<DonateContract.DonateView> {


    public void loadDonateList(FamilyTreeInfoBean familyTreeInfoBean) {
        subscribe(httpHelper.familyDonateList(getGenId(), familyTreeInfoBean.getFamilyId())
                , new HttpObserver<BaseBean>(view) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        handleDonateList(baseBean);
                    }

                    public void handleDonateList(BaseBean<List<DonateListBean>> baseBean) {
                        // The second flag is true for any reply the server sent, even one with a
                        // non-1 status. Only a network error sets it false.
                        view.setLoadState(true, true);
                        if (baseBean.getStatusCode() == 1) {
                            view.showDonateList(baseBean.getData());
                        } else {
                            view.showToast(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The failed state is set after super.onError runs.
                        view.setLoadState(true, false);
                    }
                });
    }

}
