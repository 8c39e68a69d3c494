package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.JsonBean;

import java.util.List;

public interface AreaJsonContract {

  interface AreaJsonView extends BaseView {

    /**
     * showProgress takes no data; the area list follows through showAreaJson.
     */
    void showProgress();

    void showAreaJson(List<JsonBean> list);
  }
}
