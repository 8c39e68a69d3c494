package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.ApplyBean;

import java.util.List;

public interface ApplyContract {
  interface ApplyView extends BaseView{

    /**
     * The handled row, list and paging state come in three separate calls.
     */
    void showApplyHandled(int position);

    void showApplyList(List<ApplyBean> list);

    void setLoadState(boolean refresh, boolean success);
  }
}
