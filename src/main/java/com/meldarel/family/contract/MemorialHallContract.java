/*
 * Declares the memorial hall view, which receives one MemorialHallBean plus refresh and
 * load-success state.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.MemorialHallBean;

public interface MemorialHallContract {

  interface MemorialHallView extends BaseView {

    void showMemorialHall(MemorialHallBean bean);

    void setLoadState(boolean refresh, boolean success);
  }
}
