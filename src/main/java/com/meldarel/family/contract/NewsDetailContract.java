/*
 * Declares the news detail view: it receives the NewsDetailBean, a posted comment wrapped in
 * BaseBean, and a no-data call after the news is deleted.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.NewsCommentBean;
import com.meldarel.family.data.bean.NewsDetailBean;

public interface NewsDetailContract {

  interface NewsDetailView extends BaseView {

    void showNewsDetail(NewsDetailBean bean);

    void onCommentPosted(BaseBean<NewsCommentBean> bean);

    /**
     * onNewsDeleted takes no data; it is distinct from showNewsDetail.
     */
    void onNewsDeleted();
  }
}
