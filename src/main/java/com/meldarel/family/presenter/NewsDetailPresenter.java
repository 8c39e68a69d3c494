/*
 * Backs the news detail screen: loading one news item, posting a comment on it and deleting it.
 * Each call subscribes one request with an HttpObserver and acts on a status code of 1. Other
 * codes show the server message or, for deletion, do nothing.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.R;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.NewsDetailContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.NewsCommentBean;
import com.meldarel.family.data.bean.NewsDetailBean;
import com.meldarel.family.data.http.HttpObserver;

/**
 * 新闻信息详情.
 */
public class NewsDetailPresenter extends
        BasePresenter<NewsDetailContract.NewsDetailView> {

    public void loadDetail(String newsId) {
        // No user id from getGenId() is sent here, unlike the delete request.
        subscribe(httpHelper.newsDetail(newsId),
                new HttpObserver<BaseBean<NewsDetailBean>>(view, true) {
                    @Override
                    public void onSuccess(BaseBean<NewsDetailBean> data) {
                        handleResult(data);
                    }

                    public void handleResult(BaseBean<NewsDetailBean> data) {
                        // The view gets the detail object only for status code 1; any other code
                        // shows the message and leaves the screen unchanged.
                        if (data.getStatusCode() == 1) {
                            view.showNewsDetail(data.getData());
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                });
    }

    public void postComment(String genId, String newsId,
                            String partId, String content) {
        subscribe(
                httpHelper.comment(genId, newsId, newsId,
                        content),
                new HttpObserver<BaseBean<NewsCommentBean>>(view, true) {
                    @Override
                    public void onSuccess(BaseBean<NewsCommentBean> data) {
                        handleResult(data);
                    }

                    public void handleResult(BaseBean<NewsCommentBean> data) {
                        if (data.getStatusCode() == 1) {
                            view.onCommentPosted(data);
                        }
                        // The toast and handleErrorCode run on every reply; only onCommentPosted
                        // depends on a status code of 1.
                        view.showToast(data.getMsg());
                        view.handleErrorCode(data.getCode());
                    }
                });
    }

    /**
     * Deletes a news item. Only a status code of 1 tells the view the news was deleted; other
     * replies change nothing here.
     */
    public void deleteNews(String newsId) {
        subscribe(
                httpHelper.newsRemove(getGenId(), newsId),
                new HttpObserver<BaseBean<Object>>(view, R.string.delete_the) {
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        handleResult(data);
                    }

                    public void handleResult(BaseBean<Object> data) {
                        if (data.getStatusCode() == 1) {
                            view.onNewsDeleted();
                        }
                    }
                });
    }

}
