/*
 * Declares the memorial hall detail view: a progress call, an int load state, the hall info bean,
 * a WechatPayBean for payment, and an int follow state.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.MemorialHallInfoBean;
import com.meldarel.family.data.bean.WechatPayBean;

public interface MemorialHallInfoContract {

  interface MemorialHallInfoView extends BaseView {

    void showProgress();

    void showLoadState(int state);

    void showMemorialHallInfo(MemorialHallInfoBean bean);

    void showWechatPay(WechatPayBean bean);

    void showFollowState(int state);
  }
}
