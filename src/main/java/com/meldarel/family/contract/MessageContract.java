package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;

public interface MessageContract {
  interface MessageView extends BaseView {

    /**
     * Receives a single type string and nothing else.
     */
    void showMessage(String type);
  }
}
