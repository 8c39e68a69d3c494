/*
 * Saves one member's edited profile for getGenId() and tells the MemberEditView when the server
 * accepts it.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.MemberEditContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.http.HttpObserver;

public class MemberPresenter extends BasePresenter<MemberEditContract.MemberEditView> {


    /**
     * genId names the member being edited, while getGenId() is sent as the first argument. The
     * strings are passed through unchanged, so checking their values is left to the caller.
     */
    public void updateMemberInfo(String genId,
                                 String favoriteName, String petName, String region,
                                 String mainMobile, String birthday,
                                 int genSex, String portrait, String descri,int roleType) {
        // Arguments are passed in a different order than declared, with roleType right after
        // genId. The message is shown on every reply; only status 1 leads to onMemberSaved.
        subscribe(
                httpHelper.updFamilyMemberInfo(getGenId(),genId,roleType, favoriteName, petName, portrait,
                        birthday, region, mainMobile,
                        descri, genSex)
                , new HttpObserver<BaseBean>(view, "上传中..") {

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        handleUpdateResult(baseBean);
                    }

                    public void handleUpdateResult(BaseBean<Object> baseBean) {
                        view.showToast(baseBean.getMsg());
                        if (baseBean.getStatusCode() == 1) {
                            view.onMemberSaved();
                        }
                    }
                });
    }

}
