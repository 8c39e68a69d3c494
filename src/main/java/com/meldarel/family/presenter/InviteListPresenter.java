/*
 * Answers one invitation with the given state. On status 1 it sets the local InviteBean's state to
 * 1 and tells the view which row changed.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.R;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.InviteListContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.InviteBean;
import com.meldarel.family.data.http.HttpObserver;

public class InviteListPresenter extends BasePresenter<InviteListContract.InviteListView> {


    public void joinFamily(InviteBean inviteBean, int position, int state) {

        subscribe(httpHelper.joinFamily(getGenId(), inviteBean.getJoinId(), state)
                , new HttpObserver<BaseBean>(view, R.string.submit_the) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        handleJoinResult(baseBean);
                    }

                    public void handleJoinResult(BaseBean<Object> baseBean) {
                        if (baseBean.getStatusCode() == 1) {
                            // State 1 is stored whatever state was sent. Any other status leaves
                            // the bean and the view untouched and shows no message.
                            inviteBean.setState(1);
                            view.showInviteAnswered(position);
                        }
                    }

                });
    }

}
