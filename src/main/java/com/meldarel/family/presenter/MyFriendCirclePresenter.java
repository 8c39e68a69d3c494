/*
 * Fetches the current user's own friend-circle posts one page at a time and hands each page to the
 * view. The request goes through subscribe with an HttpObserver. A reply goes to handleResult and
 * a failure goes to onError. Both report the load state to the view, using page == 1 to mark a
 * refresh.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.OneAboutContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.OneAboutBean;
import com.meldarel.family.data.http.HttpObserver;

/**
 * 我的朋友圈.
 */
public class MyFriendCirclePresenter extends
        BasePresenter<OneAboutContract.OneAboutView> {

    // 分页获取自己的朋友圈
    public void loadFriendCircle(final int page) {
        // Pages hold a fixed 20 items, and the user id comes from getGenId().
        subscribe(httpHelper.selectOwn(getGenId(), page, 20),
                new HttpObserver<BaseBean<OneAboutBean>>(view) {
                    @Override
                    public void onSuccess(BaseBean<OneAboutBean> data) {
                        handleResult(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.setLoadState(page == 1, false);
                    }

                    public void handleResult(BaseBean<OneAboutBean> data) {
                        // The load state is reported as true for any reply that arrives, even when
                        // the status code is not 1; in that case the view gets the server message
                        // instead of data.
                        view.setLoadState(page == 1, true);
                        if (data.getStatusCode() == 1) {
                            view.showOneAbout(page, data.getData());
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                });
    }

}
