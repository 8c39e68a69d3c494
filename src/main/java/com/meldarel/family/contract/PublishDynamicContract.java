/*
 * Adds to BaseView the callback a view gets once a dynamic post is published.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;

public interface PublishDynamicContract {

  interface PublishDynamicView extends BaseView {

    /**
     * Called with no arguments; the view gets only the signal, no result data.
     */
    void onPublished();
  }
}
