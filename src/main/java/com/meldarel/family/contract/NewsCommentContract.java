/*
 * Declares the comment list view: pages of NewsCommentBean with a refresh flag, paging state, a
 * BaseBean result for the clicked row, and revertZan, which receives the news id, comment id and
 * zan type.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.NewsCommentBean;

import java.util.List;

public interface NewsCommentContract {

  interface NewsCommentView extends BaseView {

    void showComments(boolean refresh, List<NewsCommentBean> comments);

    void revertZan(String newsId, String commentId, String zanType);

    void showCommentResult(BaseBean<NewsCommentBean> bean,int clickPosition);

    void setLoadState(boolean refresh, boolean success);
  }
}
