/*
 * Activity base that finds R.id.multi_state_view after the layout is set and configures its
 * loading, empty and error layouts with two retry buttons. Tapping either retry button switches
 * the view to the loading state.
 */
package com.meldarel.family.base;

import android.view.View;

import com.meldarel.family.R;
import com.melbetro.library.widget.MultiStateView;

public abstract class MultiStateActivity<P extends BasePresenter> extends BaseActivity<P> implements View.OnClickListener {
    private MultiStateView multiStateView;

    @Override
    protected void initViews() {
        // If the layout has no such view, setup is skipped, but showState and showLoadingState
        // still assume it was found.
        if (null == multiStateView) {
            multiStateView = (MultiStateView) findViewById(R.id.multi_state_view);
        }
        if (null == multiStateView) return;
        multiStateView.setLoadingResource(R.layout.item_loading)
                .setEmptyResource(R.layout.item_empty)
                .setErrorResource(R.layout.item_error)
                .setOnclickView(R.id.tv_retry, this)
                .setOnclickView(R.id.tv_retry_refresh, this)
                .build();
    }

    @Override
    public void onClick(View v) {
        // Retry only switches the view to loading; no data is requested here.
        switch (v.getId()) {
            case R.id.tv_retry:
            case R.id.tv_retry_refresh:
                showLoadingState();
                break;
            default:
                break;
        }
    }

    // 0 内容, 1 空, 2 错误
    protected void showState(int code) {
        switch (code) {
            case 0:
                multiStateView.showContent();
                break;
            case 1:
                multiStateView.showEmpty();
                break;
            case 2:
                multiStateView.showError();
                break;
            default:
                break;
        }
    }

    protected void showLoadingState() {
        multiStateView.showLoading();
    }

}
