/*
 * Declares the view callback that receives one DynamicBean to show in detail.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.DynamicBean;

public interface DynamicDetailContract {

  interface DynamicDetailView extends BaseView {

    void showDynamicDetail(DynamicBean bean);
  }
}
