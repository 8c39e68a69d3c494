/*
 * Declares the view callback that receives a UserBean to show as a profile.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.UserBean;

public interface UserProfileContract {

  interface UserProfileView extends BaseView {

    void showUserProfile(UserBean bean);
  }
}
