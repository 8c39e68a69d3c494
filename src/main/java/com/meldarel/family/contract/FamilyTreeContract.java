package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.FamilyTreeInfoBean;

import java.util.List;

public interface FamilyTreeContract {

  interface FamilyTreeView extends BaseView {

    /**
     * The left family's row comes in its own call, apart from the list itself.
     */
    void showFamilyLeft(int position);

    void showFamilyTree(List<FamilyTreeInfoBean> list);
  }
}
