/*
 * Full-screen web page that loads the URL passed under "msg1" into its WebView.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.presenter.EmptyPresenter;

/**
 * Shows the page whose URL NavigationHelper.openWeb puts under "msg1" (the donation and purchase terms).
 */
public class WebActivity extends BaseActivity<EmptyPresenter> {

    @BindView(R.id.web_view) WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The page is loaded once, when the screen is set up, with no WebView settings changed
        // here.
        webView.loadUrl(getIntent().getStringExtra("msg1"));
    }
}
