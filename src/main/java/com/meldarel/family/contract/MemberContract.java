package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.MemberBean;
import com.meldarel.family.data.bean.WechatPayBean;

public interface MemberContract {

  /**
   * Covers loading a member, submitting, WeChat payment, saving and cancelling, each through its
   * own callback.
   */
  interface MemberView extends BaseView {

    void showProgress();

    void showMember(MemberBean bean);

    void setSubmitState(boolean submit);

    void showWechatPay(WechatPayBean bean);

    void showSaveSuccess();

    void onCancel();
  }
}
