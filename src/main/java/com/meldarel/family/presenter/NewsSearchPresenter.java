/*
 * Searches news by type with a page size chosen by the caller and feeds the results to the view,
 * using page == 1 to tell a new search from loading more.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.NewsSearchContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.NewsBean;
import com.meldarel.family.data.http.HttpObserver;

public class NewsSearchPresenter extends
        BasePresenter<NewsSearchContract.NewsSearchView> {
    public void searchNews(String type, final int page, int pageSize) {
        subscribe(httpHelper.searchNews(page, pageSize, type),
                new HttpObserver<BaseBean<NewsBean>>(view) {
                    @Override
                    public void onSuccess(BaseBean<NewsBean> data) {
                        handleResult(data);
                    }

                    public void handleResult(BaseBean<NewsBean> data) {
                        // The server message is toasted before the status check, so it appears on
                        // every reply, successful ones included.
                        view.showToast(data.getMsg());
                        if (data.getStatusCode() == 1) {
                            view.showSearchResults(data.getData(), page == 1);
                        }
                        view.setLoadState(page == 1, data.getStatusCode() == 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request still ends the view's loading state, reported as
                        // unsuccessful.
                        view.setLoadState(page == 1, false);
                    }
                });
    }
}
