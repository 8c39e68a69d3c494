package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.MemberBean;
import com.meldarel.family.data.bean.WechatPayBean;

public interface MemberContract {

  /**
   * Covers loading a member, refreshing, WeChat and Alipay payment and deleting, each through its
   * own callback.
   */
  interface MemberView extends BaseView {

    void onMemberDeleted();

    void showMember(MemberBean bean);

    void finishRefresh(boolean success);

    void showWechatPay(WechatPayBean bean);

    void showPaidOnly();

    void onPaid();
  }
}
