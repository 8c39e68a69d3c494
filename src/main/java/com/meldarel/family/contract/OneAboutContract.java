package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.OneAboutBean;

public interface OneAboutContract {

  interface OneAboutView extends BaseView {

    /**
     * totalRows is passed beside the bean, so the count comes separately from its contents.
     */
    void showOneAbout(int totalRows, OneAboutBean bean);

    void setLoadState(boolean refresh, boolean hasMore);
  }
}
