/*
 * Declares the view for a paged list of DonateListBean entries and its refresh and load-success
 * state.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.DonateListBean;

import java.util.List;

public interface DonateContract {
  interface DonateView extends BaseView {
    void showDonateList(List<DonateListBean> donateListBeans);

    void setLoadState(boolean refresh, boolean success);
  }
}
