/*
 * Loads the current user's profile once, using the id from getGenId(). A status code of 1 passes
 * the profile to the view; any other code shows the server message as a toast.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.UserProfileContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.UserBean;
import com.meldarel.family.data.http.HttpObserver;

/**
 * 我的账户信息.
 */
public class MyInfoPresenter extends
        BasePresenter<UserProfileContract.UserProfileView> {
    public void loadUserInfo() {
        // There is no onError override here, so a failed request is handled only by HttpObserver
        // itself.
        subscribe(httpHelper.getUser(getGenId()),
                new HttpObserver<BaseBean<UserBean>>(view, true) {
                    @Override
                    public void onSuccess(BaseBean<UserBean> data) {
                        handleResult(data);
                    }

                    public void handleResult(BaseBean<UserBean> data) {
                        if (data.getStatusCode() == 1) {
                            view.showUserProfile(data.getData());
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }

                });
    }
}
