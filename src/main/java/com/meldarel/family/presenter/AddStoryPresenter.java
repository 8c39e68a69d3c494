/*
 * Saves a story record to the server through insertDeeds, passing every argument unchanged along
 * with the gen id. The in_the_save string resource is passed to HttpObserver. No error handler is
 * overridden here, so failures go to HttpObserver's own handling.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.R;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.AddStoryContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.http.HttpObserver;

public class AddStoryPresenter extends BasePresenter<AddStoryContract.AddStoryView> {

    public void saveStory(String title, String intro, String deedTime, String location, String clueUsers, String date, int type, String photo) {
        subscribe(httpHelper.insertDeeds(getGenId(), title, intro, deedTime, location, clueUsers, date, type, photo), new HttpObserver<BaseBean<Object>>(view, R.string.in_the_save) {
            @Override
            public void onSuccess(BaseBean<Object> result) {
                view.showToast(result.getMsg());
                // The save message is shown for every response, but onStorySaved runs only on
                // status 1.
                if (result.getStatusCode() == 1) {
                    view.onStorySaved();
                }
            }
        });
    }
}
