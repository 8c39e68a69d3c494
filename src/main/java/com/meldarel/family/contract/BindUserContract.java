package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.BindUserBean;

import java.util.List;

public interface BindUserContract {

 interface BindUserView extends BaseView {

    /**
     * Bound row, list and paging state arrive through three separate callbacks.
     */
    void showUserBound(int position);

    void showBindUsers(List<BindUserBean> list);

    void setLoadState(boolean refresh, boolean success);
  }
}
