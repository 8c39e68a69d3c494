/*
 * Adds to BaseView the callback a view gets once a news article is released.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;

public interface ReleaseNewsContract {

  interface ReleaseNewsView extends BaseView {

    /**
     * A bare completion signal; no data or success flag is passed.
     */
    void onNewsReleased();
  }
}
