/*
 * Searches Annis by keyword and shows them in a three-column grid. The typed text is sampled at
 * most once per 1200 ms, and each non-empty sample resets to page 1 and asks the presenter for 20
 * results. The presenter answers through showAnnis, which replaces the grid. The keyboard search
 * key runs the same query at once, a tapped result opens its info screen, and cancel closes the
 * screen.
 */
package com.meldarel.family.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meldarel.family.R;
import com.meldarel.family.adapter.AnniListAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.AnnisContract;
import com.meldarel.family.data.bean.AnnisBean;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.SearchAnniPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 搜索纪念堂的界面
 **/
public class SearchAnniActivity extends BaseActivity<SearchAnniPresenter> implements AnnisContract.AnnisView {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private AnniListAdapter adapter;
    private List<AnnisBean> searchResults = new ArrayList<>();
    /**
     * Reset to 1 before every query; load more is disabled, so no other page is requested.
     */
    int page;
    private String keyword;
    /**
     * Subscription to the search box's text changes, disposed in onDestroy.
     */
    private Disposable textSearch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_anni;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new AnniListAdapter(searchResults);
        // Three columns, vertical.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        // throttleLast sends only the latest text of each 1200 ms window; typing "a" then "ab"
        // within one window sends a single query for "ab". Empty text runs no query and turns
        // pull-to-refresh off.
        textSearch = RxTextView.textChanges(etSearch)
                .throttleLast(1200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(keyword -> {
                    if (!TextUtils.isEmpty(keyword)) {
                        this.keyword = keyword.toString();
                        page = 1;
                        presenter.searchAnni(keyword.toString(), page, 20);
                        smartRefresh.setEnableRefresh(true);
                    } else {
                        smartRefresh.setEnableRefresh(false);
                    }
                });
        // Unlike the text watcher, this query runs even for empty text; returning false keeps the
        // editor's default action handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                presenter.searchAnni(etSearch.getText().toString(), page, 20);
            }
            return false;
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AnnisBean item = searchResults.get(position);
            NavigationHelper.openMemorialHallInfo(this, item.getAnniId(), item.getName());
        });
        // Refresh stays off until a non-empty keyword arrives, and load more stays off throughout.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);
    }


    @Override
    public void showAnnis(List<AnnisBean> annis) {
        adapter.replaceData(annis);
    }

    @OnClick(R.id.tv_cancel)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposed first, so a pending throttled text change no longer reaches the presenter once
        // the screen is going away.
        textSearch.dispose();
        super.onDestroy();
    }

}
