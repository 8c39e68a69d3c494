package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;

public interface ToastContract {

  interface ToastView extends BaseView {

    /**
     * Only an error message string is passed, with no code or cause.
     */
    void showError(String msg);
  }
}
