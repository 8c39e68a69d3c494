package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.WechatPayBean;

public interface PayContract {
  interface PayView extends BaseView {

    /**
     * A finished payment is signalled separately from the WechatPayBean delivery.
     */
    void onPaid();

    void showWechatPay(WechatPayBean bean);
  }
}
