/*
 * Declares the view callback that receives a UserBean to show as user info.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.UserBean;

public interface UserInfoContract {

  interface UserInfoView extends BaseView {

    void showUserInfo(UserBean bean);
  }
}
