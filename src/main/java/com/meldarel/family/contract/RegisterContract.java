/*
 * Adds to BaseView the callback that returns the registration's account, captcha and password to
 * the view.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;

public interface RegisterContract {

  interface RegisterView extends BaseView {

    /**
     * Three strings in order: account, captcha, pwd; swapping them still compiles.
     */
    void showRegistered(String account,String captcha,String pwd);

  }
}
