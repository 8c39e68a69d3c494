package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;

public interface AddStoryContract {

  interface AddStoryView extends BaseView {

    /**
     * Signal only; no size or count of what was cleaned is passed.
     */
    void onCacheCleaned();
  }
}
