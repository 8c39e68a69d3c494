package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;

public interface RegisterContract {

  interface RegisterView extends BaseView {

    /**
     * Three strings in order: titles, infoUrl, platform; swapping them still compiles.
     */
    void showShareResult(String titles,String infoUrl,String platform);

  }
}
