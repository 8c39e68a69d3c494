/*
 * Lists pending join requests for the administrator and submits a decision on one of them.
 * loadApplies fills the view from adminApply. agreeApply sends the decision through
 * familyJoinFamily, updates the given ApplyBean in place and then reports its position through
 * showApplyHandled.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.R;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.ApplyContract;
import com.meldarel.family.data.bean.ApplyBean;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.http.HttpObserver;

import java.util.List;

public class ApplyListPresenter extends BasePresenter<ApplyContract.ApplyView> {

    public void agreeApply(ApplyBean applyBean, int position, int agree) {
        // agree is passed unchanged to familyJoinFamily. On success only the local bean is marked
        // state 1 and showApplyHandled gets its position, so position must be the bean's index in the
        // list.
        subscribe(httpHelper.familyJoinFamily(getGenId(), applyBean.getJoinId(), applyBean.getFamilyId(), agree), new HttpObserver<BaseBean<Object>>(view, R.string.submit_the) {
            @Override
            public void onSuccess(BaseBean<Object> result) {
                if (result.getStatusCode() == 1) {
                    applyBean.setState(1);
                    view.showApplyHandled(position);
                } else {
                    view.showToast(result.getMsg());
                }
            }
        });
    }

    public void loadApplies() {
        subscribe(httpHelper.adminApply(getGenId()), new HttpObserver<BaseBean<List<ApplyBean>>>(view) {
            @Override
            public void onSuccess(BaseBean<List<ApplyBean>> result) {
                // Loading is reported as successful for any parsed response, including a status
                // other than 1. Only a call that ends in onError reports false. The first argument
                // is always true because the whole list comes from a single request with no page
                // number.
                view.setLoadState(true,true);
                if (result.getStatusCode() == 1) {
                    view.showApplyList(result.getData());
                } else {
                    view.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                view.setLoadState(true,false);
            }
        });
    }
}
