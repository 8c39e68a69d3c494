/*
 * Puts LoginFragment and RegisterFragment in a swipeable pager with matching tab titles. The two
 * lists pair by index, so the first title labels the first fragment. getInitialTab lets the
 * fragments read the intent's "msg1" through the activity.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.meldarel.family.R;
import com.meldarel.family.adapter.FragmentTitlePagerAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.presenter.EmptyPresenter;
import com.meldarel.family.ui.fragment.LoginFragment;
import com.meldarel.family.ui.fragment.RegisterFragment;

import java.util.Arrays;
import java.util.List;

/**
 * Hosts the login and register pages. "msg1" (openLoginWithMsg) is the tab to return to after login:
 * anything but 0 makes LoginFragment open MainActivity.
 */
public class LoginActivity extends BaseActivity<EmptyPresenter> {

    @BindView(R.id.tab_layout) TabLayout tabLayout;

    @BindView(R.id.view_pager) ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.login);
        List<Fragment> fragments = Arrays.asList(new LoginFragment(), new RegisterFragment());
        List<String> titles = Arrays.asList(getString(R.string.login), getString(R.string.register));
        viewPager.setAdapter(new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragments, titles));
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must run after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    public int getInitialTab() {
        // Returns 0 when "msg1" is absent.
        return getIntent().getIntExtra("msg1", 0);
    }
}
