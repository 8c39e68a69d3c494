package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;

public interface InviteListContract {

  interface InviteListView extends BaseView {

    /**
     * Same showCount signature as several list views, kept as a contract of its own.
     */
    void showCount(int totalRows);
  }
}
