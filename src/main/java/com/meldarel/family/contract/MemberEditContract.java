/*
 * Adds to BaseView the callback a view gets once a member is saved.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;

public interface MemberEditContract {

  interface MemberEditView extends BaseView {
    /**
     * Signal only; the view receives no data with it.
     */
    void onMemberSaved();
  }
}
