/*
 * Adds to BaseView the one callback a view gets after a relation is added.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;

public interface AddSIBContract {

  interface AddSIBView extends BaseView{

    /**
     * Takes no arguments; what follows is left to the implementing view.
     */
    void onRelationAdded();
  }
}
