/*
 * Declares the view for a paged AnnisBean list, with refresh flags and load success state.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.AnnisBean;

import java.util.List;

public interface AnnisListContract {

  interface AnnisListView extends BaseView {

    void showAnnisList(boolean refresh, List<AnnisBean> list);

    void setLoadState(boolean refresh, boolean success);
  }
}
