package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;

public interface LogoutContract {

  interface LogoutView extends BaseView {

    /**
     * Called with no arguments; the view gets only the signal, no result data.
     */
    void onLogoutSuccess();
  }
}
