/*
 * Declares the view callback through which a list of AnnisBean items is shown.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.AnnisBean;

import java.util.List;

public interface AnnisContract {
  interface AnnisView extends BaseView {

    void showAnnis(List<AnnisBean> list);
  }
}
