/*
 * A presenter-free fragment that shows the splash layout and sets nothing up.
 */
package com.meldarel.family.ui.fragment;

import android.os.Bundle;

import com.meldarel.family.R;
import com.meldarel.family.base.BaseFragment;
import com.meldarel.family.presenter.EmptyPresenter;

public class InjectableFragment extends BaseFragment<EmptyPresenter> {

    @Override
    public int getLayoutId() {
        // Reuses the launch screen's layout.
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
