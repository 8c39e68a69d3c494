package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.MapListBean;

import java.util.List;

public interface MapContract {

  /**
   * The whole map list arrives in one call.
   */
  interface MapView extends BaseView {
    void showMapList(List<MapListBean> mapListBeans);
  }
}
