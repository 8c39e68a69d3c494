/*
 * Loads the home news feed page by page and tells the view whether each load succeeded, with page
 * == 1 marking a refresh rather than an append.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.NewsContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.NewsBean;
import com.meldarel.family.data.http.HttpObserver;

/*-
 * 首页新闻.
 */
public class NewsPresenter extends BasePresenter<NewsContract.NewsView> {

    // 分页获取新闻
    public void loadNews(final int page, int state, String newsId) {
        // state and newsId are passed to the request unchanged.
        subscribe(httpHelper.showNews(page, state, newsId),
                new HttpObserver<BaseBean<NewsBean>>(view) {
                    @Override
                    public void onSuccess(BaseBean<NewsBean> data) {
                        handleResult(data);
                    }

                    public void handleResult(BaseBean<NewsBean> data) {
                        if (data.getStatusCode() == 1) {
                            view.showNews(page == 1, data.getData());
                        }
                        // A status code other than 1 shows no toast here; only the load state
                        // reports false.
                        view.setLoadState(page == 1, data.getStatusCode() == 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.setLoadState(page == 1, false);
                    }
                });
    }
}
