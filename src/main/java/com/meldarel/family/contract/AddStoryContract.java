/*
 * Adds to BaseView the callback a view receives once a story is saved.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;

public interface AddStoryContract {

  interface AddStoryView extends BaseView {

    /**
     * Signal only; nothing about the saved story is passed.
     */
    void onStorySaved();
  }
}
