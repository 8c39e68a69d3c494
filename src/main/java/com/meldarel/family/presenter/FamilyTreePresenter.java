/*
 * Loads one family's member tree and shows the returned FamilyMember, or the server message when
 * the status is not 1.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.FamilyMemberContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.FamilyMember;
import com.meldarel.family.data.http.HttpObserver;

public class FamilyTreePresenter extends BasePresenter<FamilyMemberContract.FamilyMemberView> {


    public void loadFamilyTree(String familyId,String genId) {
        // getGenId() is sent first, followed by the caller's familyId and genId.
        subscribe(httpHelper.selectFamily(getGenId(),familyId,genId)
                , new HttpObserver<BaseBean>(view,false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        handleFamilyTree(baseBean);
                    }

                    public void handleFamilyTree(BaseBean<FamilyMember> baseBean) {
                        // Any status other than 1 shows only the server message and leaves the
                        // tree unchanged.
                        if (baseBean.getStatusCode()==1){
                            view.showFamilyMember(baseBean.getData());
                        }else {
                            view.showToast(baseBean.getMsg());
                        }

                    }
                });
    }


}
