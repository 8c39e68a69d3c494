/*
 * Declares the view for dynamics: a page of DynamicBean items with a refresh flag, paging state,
 * one updated item at its clicked position, and a deleted row's position.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.DynamicBean;

import java.util.List;

public interface DynamicContract {
  interface DynamicView extends BaseView{
    void setLoadState(boolean refresh, boolean success);

    void showDynamics(List<DynamicBean> list, boolean isRefresh);

    void showDynamicItem(DynamicBean bean, int clickPosition);

    void showDynamicDeleted(int position);
  }
}
