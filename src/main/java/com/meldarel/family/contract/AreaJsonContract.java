package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.JsonBean;

import java.util.List;

public interface AreaJsonContract {

  interface AreaJsonView extends BaseView {

    /**
     * onFamilyCreated takes no data; the area list comes through showAreaJson.
     */
    void onFamilyCreated();

    void showAreaJson(List<JsonBean> list);
  }
}
