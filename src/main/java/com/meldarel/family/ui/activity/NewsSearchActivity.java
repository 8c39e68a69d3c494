/*
 * Searches news by keyword and shows the paged results in a list with pull-to-refresh and
 * load-more. Typing is debounced and then triggers a page-1 search, and the keyboard's search
 * action also requests page 1. The presenter calls back showSearchResults to replace or append
 * rows, and setLoadState to stop the refresh or load-more spinner. Every search path shares
 * keyword and page, so refresh and load more reuse the last debounced keyword.
 */
package com.meldarel.family.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.meldarel.family.R;
import com.meldarel.family.adapter.NewsListAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.NewsSearchContract;
import com.meldarel.family.data.bean.NewsBean;
import com.meldarel.family.presenter.NewsSearchPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 新闻搜索
 */
public class NewsSearchActivity extends BaseActivity<NewsSearchPresenter> implements NewsSearchContract
        .NewsSearchView {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Backing list handed to the adapter; rows change only through adapter.replaceData and
     * addData.
     */
    List<NewsBean.List1Bean> newsList = new ArrayList<>();
    /**
     * Last requested page, counted from 1; each new search resets it to 1 and each load-more
     * request increments it first.
     */
    int page;
    private NewsListAdapter adapter;
    /**
     * Set only by the debounced search path; refresh and load more return without a request while
     * it is empty.
     */
    private String keyword;

    @SuppressLint("CheckResult")
    @Override
    public void initData(Bundle bundle) {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                // Refresh restarts at page 1 with the stored keyword, not with whatever the field
                // currently holds.
                page = 1;
                presenter.searchNews(keyword, page, 20);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                // For example, after page 1 returned 20 rows, this requests page 2 with the same
                // page size of 20.
                page++;
                presenter.searchNews(keyword, page, 20);
            }
        });
        // Both gestures stay off until a non-empty search turns refresh on and a full page turns
        // load more on.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsListAdapter(newsList);
        adapter.bindToRecyclerView(recyclerView);
        // 输入停止 1200 毫秒后自动搜索
        RxTextView.textChanges(etSearch).debounce(1200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers
                .mainThread()).subscribe(keyword -> search(keyword));

        etSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId,
                event));
    }

    /**
     * Runs on the main thread for each debounced text change. Non-empty text becomes the new
     * keyword and starts page 1 with refresh enabled. Empty text only disables refresh, so the
     * load-more state stays as the last result left it.
     */
    private void search(CharSequence keyword) throws Exception {
        if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword.toString();
            page = 1;
            presenter.searchNews(keyword.toString(), page, 20);
            smartRefresh.setEnableRefresh(true);
        } else {
            smartRefresh.setEnableRefresh(false);
        }
    }

    /**
     * The search key requests page 1 with the field's raw text but does not store it in keyword.
     * Returning false lets the default editor handling run as well.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            page = 1;
            presenter.searchNews(etSearch.getText().toString(), page, 20);
        }
        return false;
    }

    @Override
    public void showSearchResults(NewsBean result, final boolean isFirst) {
        if (result == null || result.getList1() == null) {
            return;
        }
        if (isFirst) {
            adapter.replaceData(result.getList1());
        } else {
            adapter.addData(result.getList1());
        }

        if (result.getList1().size() >= 20) {
            smartRefresh.setEnableLoadMore(true);
        } else {
            smartRefresh.setEnableLoadMore(false);
        }
    }

    @Override
    public void setLoadState(boolean isFirst, boolean success) {
        if (isFirst) {
            smartRefresh.finishRefresh(success);
        } else {
            smartRefresh.finishLoadMore(success);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_search;
    }

    @OnClick(R.id.tv_cancel)
    public void onClick() {
        finish();
    }
}
