/*
 * A callback that receives one FamilyMember each time a member click is reported.
 */
package com.meldarel.family.listener;

import com.meldarel.family.data.bean.FamilyMember;

public interface MemberClickListener {

	void onMemberClick(FamilyMember member);
}
