/*
 * Adds to BaseView the callbacks for search results and for whether a refresh or a further load
 * succeeded.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.NewsBean;

public interface NewsSearchContract {

  interface NewsSearchView extends BaseView {

    /**
     * Unlike NewsView, the refresh flag comes after the bean here; keep the argument order.
     */
    void showSearchResults(NewsBean bean, boolean isRefresh);

    void setLoadState(boolean refresh, boolean success);
  }
}
