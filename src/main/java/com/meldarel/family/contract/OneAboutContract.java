package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.OneAboutBean;

public interface OneAboutContract {

  interface OneAboutView extends BaseView {

    /**
     * The page number is passed beside the bean, so the view can tell the first page apart.
     */
    void showOneAbout(int page, OneAboutBean bean);

    void setLoadState(boolean refresh, boolean success);
  }
}
