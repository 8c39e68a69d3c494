/*
 * Declares the view callback that receives the LoginBean from a login.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.LoginBean;

public interface LoginContract {

  interface LoginView extends BaseView {

    void showLogin(LoginBean bean);
  }
}
