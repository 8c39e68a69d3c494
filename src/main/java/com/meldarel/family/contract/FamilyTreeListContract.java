/*
 * Declares the view for the family tree list, which gets the whole BaseBean-wrapped list or a
 * separate call when there is nothing to show.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.FamilyTreeInfoBean;

import java.util.List;

public interface FamilyTreeListContract {

  interface FamilyTreeListView extends BaseView {

    void showFamilyTreeList(BaseBean<List<FamilyTreeInfoBean>> bean);

    void showEmpty();
  }
}
