/*
 * Adds to BaseView the callback reporting, by position, which invitation row was answered.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;

public interface InviteListContract {

  interface InviteListView extends BaseView {

    /**
     * position is the row of the invitation that was answered.
     */
    void showInviteAnswered(int position);
  }
}
