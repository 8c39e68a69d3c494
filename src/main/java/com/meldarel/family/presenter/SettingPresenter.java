/*
 * Loads the current user's settings with getUser(getGenId()) and passes the UserBean to the view
 * when the status code is 1; other statuses are ignored without a toast.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.UserSettingContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.UserBean;
import com.meldarel.family.data.http.HttpObserver;

public class SettingPresenter extends BasePresenter<UserSettingContract.UserSettingView> {

    public void loadUser() {
        subscribe(httpHelper.getUser(getGenId()), new HttpObserver<BaseBean<UserBean>>(view) {
            @Override
            public void onSuccess(BaseBean<UserBean> t) {
              handleUserResponse(t);
            }

            public void handleUserResponse(BaseBean<UserBean> t){
                if (t.getStatusCode() == 1){
                    view.showUserSetting(t.getData());
                }
            }
        });
    }
}
