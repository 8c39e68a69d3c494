package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;

public interface ApplyToJoinContract {

  interface ApplyToJoinView extends BaseView {

    /**
     * Only an error message string is passed, with no code or cause.
     */
    void showError(String msg);
  }
}
