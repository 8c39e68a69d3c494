/*
 * Runs two checks for a main screen. One fetches pending invitations for getGenId() and
 * getPhone(); the other asks whether the server has an app version newer than the installed one.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.InviteContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.InviteBean;
import com.meldarel.family.data.bean.VersionBean;
import com.meldarel.family.data.http.HttpObserver;
import com.melbetro.library.util.CompatUtils;

import java.util.List;

public class MainPresenter extends BasePresenter<InviteContract.InviteView> {

    public void loadInvites() {
        // Without a gen id no invitation request is sent.
        if (getGenId().equals("")) return;
        // Only status 1 reaches the view; other statuses are dropped without a message.
        subscribe(httpHelper.selInvite(getGenId(), getPhone())
                , new HttpObserver<BaseBean>(view) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        handleInvites(baseBean);
                    }

                    public void handleInvites(BaseBean<List<InviteBean>> baseBean) {

                        if (baseBean.getStatusCode() == 1) {
                            view.showInvites(baseBean.getData());
                        }
                    }
                });

    }

    /**
     * Needs no gen id, so unlike loadInvites it has no early return.
     */
    public void checkVersion() {

        subscribe(httpHelper.genVersion()
                , new HttpObserver<BaseBean>(view) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        handleVersion(baseBean);
                    }

                    public void handleVersion(BaseBean<VersionBean> baseBean) {
                        // Example: a server versionCode of 12 with installed version 11 calls
                        // showVersion. An equal or lower code, null data or a non-1 status shows
                        // nothing.
                        if (baseBean.getStatusCode() == 1 && baseBean.getData() != null
                                && baseBean.getData().getVersionCode() > CompatUtils
                                .getVersionCode(context)) {
                            view.showVersion(baseBean.getData());
                        }
                    }
                });

    }

}
