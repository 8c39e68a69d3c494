/*
 * Declares the news view, which receives a NewsBean page with a refresh flag, plus load-success
 * state.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.NewsBean;

public interface NewsContract {

  interface NewsView extends BaseView {

    void showNews(boolean refresh, NewsBean bean);

    void setLoadState(boolean refresh, boolean success);
  }
}
