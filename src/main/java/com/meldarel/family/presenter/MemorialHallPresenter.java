/*
 * Loads the memorial hall data for getGenId() and shows it on a MemorialHallView, together with a
 * load state.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.MemorialHallContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.MemorialHallBean;
import com.meldarel.family.data.http.HttpObserver;

public class MemorialHallPresenter extends BasePresenter<MemorialHallContract.MemorialHallView> {


    public void loadMemorials() {

        subscribe(httpHelper.selAnnis(getGenId())
                , new HttpObserver<BaseBean>(view, true) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        handleMemorials(baseBean);
                    }

                    public void handleMemorials(BaseBean<MemorialHallBean> baseBean) {
                        // Any server reply counts as loaded. Only status 1 passes data on, and
                        // other statuses show no message.
                        view.setLoadState(true, true);
                        if (baseBean.getStatusCode() == 1) {
                            view.showMemorialHall(baseBean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error sets the second flag false before super.onError runs.
                        view.setLoadState(true, false);
                        super.onError(e);

                    }
                });
    }

}
