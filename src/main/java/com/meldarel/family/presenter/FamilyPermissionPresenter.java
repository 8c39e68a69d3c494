/*
 * Loads, updates and deletes the member roles of one family for getGenId() and reports each result
 * to a FamilyInfoView. loadRole fills the list and tells the view whether loading succeeded.
 * updateAloneRole and deleteMemberRole act on one list entry and pass its position back so the
 * view can update that row. Each request goes through subscribe with an HttpObserver that forwards
 * the bean to a typed local handler.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.R;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.FamilyInfoContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.FamilyInfoBean;
import com.meldarel.family.data.bean.FamilyTreeInfoBean;
import com.meldarel.family.data.http.HttpObserver;

import java.util.List;

public class FamilyPermissionPresenter extends BasePresenter<FamilyInfoContract.FamilyInfoView> {


    public void loadRole(FamilyTreeInfoBean familyInfoBean) {
        subscribe(httpHelper.selRole(getGenId(), familyInfoBean.getFamilyId())
                , new HttpObserver<BaseBean>(view) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        handleRoles(baseBean);
                    }

                    public void handleRoles(BaseBean<List<FamilyInfoBean>> baseBean) {
                        // Example: status 1 gives setLoadState(true, true) and shows the list;
                        // status 0 gives setLoadState(true, false) and shows the server message.
                        view.setLoadState(true, baseBean.getStatusCode() == 1);
                        if (baseBean.getStatusCode() == 1) {
                            view.showFamilyInfos(baseBean.getData());
                        } else {
                            view.showToast(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network error reports the same failed load state as a non-1 status,
                        // after super.onError runs.
                        view.setLoadState(true, false);
                    }
                });
    }


    /**
     * Sends the target member's family id, gen id and gen-family id, together with getGenId() and
     * the new roleType.
     */
    public void updateAloneRole(FamilyInfoBean familyInfoBean, String roleType,
                                int position) {

        subscribe(httpHelper.updAloneRole(getGenId(), familyInfoBean.getFamilyId(),
                familyInfoBean.getGenId(),roleType,familyInfoBean.getGenFamilyId()),
                new HttpObserver<BaseBean>(view, R.string.save_in) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        handleUpdateResult(baseBean);
                    }

                    public void handleUpdateResult(BaseBean<FamilyInfoBean> baseBean) {
                        // The whole bean goes to the view, so the view must check its status
                        // itself; position identifies the row.
                        view.showFamilyInfoResult(baseBean, position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A null bean marks a network failure for the row at position.
                        view.showFamilyInfoResult(null, position);
                    }
                });
    }


    public void deleteMemberRole(FamilyInfoBean familyInfoBean, int position) {

        subscribe(httpHelper.delMemberRole(getGenId(), familyInfoBean.getFamilyId(),
                familyInfoBean.getGenId()),
                new HttpObserver<BaseBean>(view, R.string.delete_the) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        handleDeleteResult(baseBean);
                    }

                    public void handleDeleteResult(BaseBean<Object> baseBean) {
                        // The row is removed only on status 1, but the server message is shown for
                        // every reply.
                        if (baseBean.getStatusCode() == 1) {
                            view.showRoleDeleted(position);
                        }
                        view.showToast(baseBean.getMsg());
                    }
                });
    }

}
