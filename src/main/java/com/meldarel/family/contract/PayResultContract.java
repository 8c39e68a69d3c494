/*
 * Declares the payment result view, which receives a WechatPayBean and a no-data call once payment
 * completes.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.WechatPayBean;

public interface PayResultContract {

  interface PayResultView extends BaseView {

    void onPaid();

    void showPayResult(WechatPayBean bean);
  }
}
