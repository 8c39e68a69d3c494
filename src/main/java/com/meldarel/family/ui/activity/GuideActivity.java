/*
 * A screen with no logic of its own: it shows the splash layout with an empty presenter and sets
 * nothing up in initData.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;

import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.presenter.EmptyPresenter;

public class GuideActivity extends BaseActivity<EmptyPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
