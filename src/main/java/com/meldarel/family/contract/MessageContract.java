package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;

public interface MessageContract {
  interface MessageView extends BaseView {

    /**
     * Receives a single message string and nothing else.
     */
    void showMessage(String message);
  }
}
