/*
 * Looks up a contact by phone number and hands the result to the user-info view. A status code of
 * 1 sends the returned UserBean to showUserInfo. Any other status shows the server's message
 * instead. The searching string resource is passed to HttpObserver along with the view.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.R;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.UserInfoContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.UserBean;
import com.meldarel.family.data.http.HttpObserver;

public class AddContactPresenter extends BasePresenter<UserInfoContract.UserInfoView> {

    public void searchContact(String phoneNumber) {
        subscribe(httpHelper.findFriend(getGenId(), phoneNumber), new HttpObserver<BaseBean<UserBean>>(view, R.string.searching) {
            @Override
            public void onSuccess(BaseBean<UserBean> result) {
                if (result.getStatusCode() == 1) {
                    view.showUserInfo(result.getData());
                } else {
                    view.showToast(result.getMsg());
                }
            }
        });
    }
}
