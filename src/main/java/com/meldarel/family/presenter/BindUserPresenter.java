/*
 * Loads a list of BindUserBean entries for a family member's family and binds one of them to that
 * member, reporting each result to the bind-user view. Both requests send the current user's id
 * from getGenId together with the member's family id.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.R;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.BindUserContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.BindUserBean;
import com.meldarel.family.data.bean.FamilyMember;
import com.meldarel.family.data.http.HttpObserver;

import java.util.List;

public class BindUserPresenter extends BasePresenter<BindUserContract.BindUserView> {

    public void loadBoundUsers(FamilyMember member) {
        subscribe(httpHelper.beBoundUser(getGenId(), member.getFamilyId()),
                new HttpObserver(view) {
                    @Override
                    public void onSuccess(Object response) {
                        handleBoundUsers((BaseBean<List<BindUserBean>>) response);
                    }

                    public void handleBoundUsers(BaseBean<List<BindUserBean>> result) {
                        // Called for any status code. The list itself is shown only on status 1.
                        view.setLoadState(true, true);
                        if (result.getStatusCode() == 1) {
                            view.showBindUsers(result.getData());
                        }
                    }

                    @Override
                    public void onFinal() {
                        // Runs the base final handling first, then reports the load state with the
                        // second flag set back to false.
                        super.onFinal();
                        view.setLoadState(true, false);
                    }
                });
    }

    /**
     * position is the list row to update. It is passed back to showUserBound only when the bind
     * succeeds.
     */
    public void bindUser(BindUserBean boundUser, FamilyMember member, int position) {
        // The request carries the current user, the selected user's gen id, and the member's
        // family and member ids. R.string.bind_user is handed to HttpObserver.
        subscribe(httpHelper.boundUser(getGenId(), boundUser.getGenId(), member.getFamilyId(),
                member.getMemberId()), new HttpObserver(view, R.string.bind_user) {
            @Override
            public void onSuccess(Object response) {
                handleBindResult((BaseBean<Object>) response);
            }

            public void handleBindResult(BaseBean<Object> result) {
                // The server message is toasted for every outcome. Only status 1 marks the row as
                // bound.
                view.showToast(result.getMsg());
                if (result.getStatusCode() == 1) {
                    view.showUserBound(position);
                }
            }
        });
    }
}
