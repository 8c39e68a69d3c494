/*
 * Declares the view callback that receives a BaseBean with an untyped Object payload.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.BaseBean;

public interface ResultContract {

  interface ResultView extends BaseView {
    void showResult(BaseBean<Object> result);
  }
}
