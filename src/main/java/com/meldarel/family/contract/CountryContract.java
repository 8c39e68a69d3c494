/*
 * Declares the view callback that receives the list of CountryBean entries to display.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.CountryBean;

import java.util.List;

public interface CountryContract {

  interface CountryView extends BaseView {

    void showCountries(List<CountryBean> countries);
  }
}
