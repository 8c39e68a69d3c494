/*
 * Declares the view callback that receives a UserBean for the settings screen.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.UserBean;

public interface UserSettingContract {

  interface UserSettingView extends BaseView {

    void showUserSetting(UserBean bean);
  }
}
