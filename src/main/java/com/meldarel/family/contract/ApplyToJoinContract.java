/*
 * Adds to BaseView the callback telling a view that an application to join was sent.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;

public interface ApplyToJoinContract {

  interface ApplyToJoinView extends BaseView {

    /**
     * Only the server's message string is passed, with no code.
     */
    void showApplySent(String msg);
  }
}
