/*
 * Declares the family info view: a list of FamilyInfoBean items, paging state, a deleted role's
 * row position, and a BaseBean-wrapped result tied to the clicked position.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.FamilyInfoBean;

import java.util.List;

public interface FamilyInfoContract {

  interface FamilyInfoView extends BaseView {

    void showRoleDeleted(int position);

    void showFamilyInfos(List<FamilyInfoBean> list);

    void showFamilyInfoResult(BaseBean<FamilyInfoBean> result,int clickPosition);

    void setLoadState(boolean refresh, boolean success);
  }
}
