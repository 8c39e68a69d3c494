/*
 * Drives the comment screen of a news item: loading pages of comments, posting a comment, and
 * liking or unliking. Each action subscribes one request with an HttpObserver whose onSuccess
 * forwards to a local handleResult. Paging uses page == 1 to tell a refresh from an append. A like
 * the server rejects is handed back to the view through revertZan.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.NewsCommentContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.NewsCommentBean;
import com.meldarel.family.data.http.HttpObserver;

import java.util.List;

/**
 * 新闻|信息评论.
 */
public class NewsCommentPresenter extends
        BasePresenter<NewsCommentContract.NewsCommentView> {

    // 获取评论
    public void loadComments(String genId, String newsId, final int page) {
        // The second HttpObserver argument is page == 1, so only the first page is requested with
        // that flag set; later pages pass false.
        subscribe(httpHelper.getComment(genId, newsId, page),
                new HttpObserver<BaseBean<List<NewsCommentBean>>>(view,
                        page == 1) {
                    @Override
                    public void onSuccess(BaseBean<List<NewsCommentBean>> data) {
                        handleResult(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.setLoadState(page == 1, false);
                    }

                    public void handleResult(BaseBean<List<NewsCommentBean>> data) {
                        if (data.getStatusCode() == 1) {
                            view.showComments(page == 1, data.getData());
                        } else {
                            view.showToast(data.getMsg());
                        }
                        // The load state is reported after the list or toast, with success tied to
                        // a status code of 1. Every reply, good or bad, also passes its code to
                        // handleErrorCode.
                        view.setLoadState(page == 1, data.getStatusCode() == 1);
                        view.handleErrorCode(data.getCode());
                    }
                });
    }

    // 评论
    public void postComment(String genId, String newsId,
                            String partId, String content, final int position) {
        // position is not sent to the server; the closure keeps it so it can be handed back to the
        // view together with the result.
        subscribe(
                httpHelper.comment(genId, newsId, partId,
                        content),
                new HttpObserver<BaseBean<NewsCommentBean>>(view, true) {
                    @Override
                    public void onSuccess(BaseBean<NewsCommentBean> data) {
                        handleResult(data);
                    }

                    public void handleResult(BaseBean<NewsCommentBean> data) {
                        if (data.getStatusCode() == 1) {
                            view.showCommentResult(data, position);
                        }
                        // The server message is shown on success and failure alike.
                        view.showToast(data.getMsg());
                        view.handleErrorCode(data.getCode());
                    }
                });
    }

    // 点赞
    public void likeNews(final String genId, final String newsId,
                         final String commentId, final String zanType) {
        // Sends a like ("YES") or an unlike ("NO") of the news or of one comment.
        subscribe(
                httpHelper.newsZan(genId, newsId, commentId,
                        zanType),
                new HttpObserver<BaseBean<Object>>(view) {
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        handleResult(data);
                    }

                    public void handleResult(BaseBean<Object> data) {
                        // Only a status code other than 1 calls revertZan, with the same ids and
                        // type that were sent. A network failure calls no revert here.
                        if (data.getStatusCode() != 1) {
                            view.revertZan(newsId, commentId,
                                    zanType);
                        }
                    }
                });
    }
}
