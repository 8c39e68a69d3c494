/*
 * Adds to BaseView one callback that hands a view the phone contacts as ContactsInfo.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.ContactsInfo;

import java.util.List;

public interface ContactsContract {

  /**
   * Uses ContactsInfo rather than a bean type; the whole list comes at once.
   */
  interface ContactsView extends BaseView {

    void showContacts(List<ContactsInfo> list);
  }
}
