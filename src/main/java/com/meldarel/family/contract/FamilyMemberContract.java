/*
 * Declares the view callback that receives a single FamilyMember object to display.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.FamilyMember;

public interface FamilyMemberContract {

  interface FamilyMemberView extends BaseView {

    void showFamilyMember(FamilyMember members);
  }
}
