/*
 * Lists the families tied to the current user's id and removes the user from one of them, both
 * through the server. A successful removal hands the caller's list position back to the view.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.R;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.FamilyTreeContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.FamilyTreeInfoBean;
import com.meldarel.family.data.http.HttpObserver;

import java.util.List;

public class TreeManagerPresenter extends BasePresenter<FamilyTreeContract.FamilyTreeView> {

    public void loadFamilies() {
        subscribe(httpHelper.selFamily(getGenId()), new HttpObserver<BaseBean<List<FamilyTreeInfoBean>>>(view, true) {
            @Override
            public void onSuccess(BaseBean<List<FamilyTreeInfoBean>> t) {
                handleFamilyResponse(t);
            }

            public void handleFamilyResponse(BaseBean<List<FamilyTreeInfoBean>> t){
                // Status 1 shows the returned list; any other status shows the server's message
                // instead.
                if (t.getStatusCode() == 1){
                    view.showFamilyTree(t.getData());
                }else{
                    view.showToast(t.getMsg());
                }
            }
        });
    }

    /**
     * pos is not sent to the server; on status 1 it is handed back unchanged to showFamilyLeft.
     */
    public void removeFromFamily(String familyId, int pos) {
        // The request carries only the current user's id and the family id; the string resource is
        // handed to HttpObserver as is.
        subscribe(httpHelper.outFamily(getGenId(), familyId), new HttpObserver<BaseBean<Object>>(view, R.string.delete_the) {
            @Override
            public void onSuccess(BaseBean<Object> t) {
                handleRemoveResponse(t);
            }

            public void handleRemoveResponse(BaseBean<Object> t){
                // Shown for both outcomes, and before showFamilyLeft.
                view.showToast(t.getMsg());
                if (t.getStatusCode() == 1){
                    view.showFamilyLeft(pos);
                }
            }
        });
    }
}
