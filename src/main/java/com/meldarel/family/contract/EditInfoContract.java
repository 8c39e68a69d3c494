/*
 * Adds to BaseView the callback a view receives after its info is saved.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;

public interface EditInfoContract {

  interface EditInfoView extends BaseView {
    /**
     * A signal without arguments; no result or reason reaches the view.
     */
    void onInfoSaved();
  }
}
