/*
 * Sends an invitation for one family member to a mobile number with an invite code, and shows the
 * server's reply through a MessageView.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.R;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.MessageContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.FamilyMember;
import com.meldarel.family.data.http.HttpObserver;

public class InviteFriendPresenter extends BasePresenter<MessageContract.MessageView> {


    public void inviteFriend(FamilyMember familyMember, String mobile
            , String inviteCode) {

        // The member id, family id and member name come from the FamilyMember. The mobile number
        // is sent last, after inviteCode, which is not the parameter order.
        subscribe(httpHelper.inviteJoin(getGenId(), familyMember.getMemberId(),
                familyMember.getFamilyId(), familyMember.getMemberName(), inviteCode,
                mobile)
                , new HttpObserver<BaseBean>(view, R.string.loading) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        handleInviteResult(baseBean);
                    }

                    public void handleInviteResult(BaseBean<String> baseBean) {
                        // The message is shown as a toast on every reply; only status 1 also
                        // passes the returned string to showMessage.
                        view.showToast(baseBean.getMsg());
                        if (baseBean.getStatusCode() == 1) {
                            view.showMessage(baseBean.getData());
                        }
                    }

                });
    }
}
