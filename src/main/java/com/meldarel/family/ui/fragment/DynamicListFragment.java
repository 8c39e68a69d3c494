/*
 * Hosts the feed screen, which has a toolbar used as the activity's action bar, a send menu, and a
 * tab strip over a pager with two DynamicFragment pages. initData builds the pages for types 3 and
 * 1 and pairs them with titles from a string array, and the tab layout takes its tabs from the
 * pager. Resume callbacks are passed on to both pages. Each send menu entry opens the publish
 * screen with its own mode number.
 */
package com.meldarel.family.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.meldarel.family.R;
import com.meldarel.family.adapter.FragmentListPagerAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.base.BaseFragment;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.EmptyPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * desc   : 动态界面
 * </pre>
 */
public class DynamicListFragment extends BaseFragment<EmptyPresenter> {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private String[] titles;

    private FragmentListPagerAdapter pagerAdapter;

    List<BaseFragment> fragments;

    @Override
    public void initData(Bundle savedInstanceState) {
        ((BaseActivity) this.getActivity()).setSupportActionBar(toolbar);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        toolbar.setTitle(R.string.family_dynamic);

        fragments = new ArrayList<>();
        fragments.add(DynamicFragment.newInstance(3));
        fragments.add(DynamicFragment.newInstance(1));

        // The array order must match the fragments: the first title labels the type 3 page and the
        // second the type 1 page.
        titles = getResources().getStringArray(R.array.dynamic_title);
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_send_dynamic, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResumeCallback() {
        // fragments is null until initData runs, so an earlier resume callback does nothing.
        if (fragments != null) {
            for (BaseFragment fragment : fragments) {
                fragment.onResumeCallback();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 发布动态
        switch (item.getItemId()) {
            case R.id.more:
                // Each entry maps to a mode: more is 0, album 1, camera 2 and video 3. Every call
                // also passes hasCredentials().
                NavigationHelper.openPublishDynamic(context, 0, hasCredentials());
                break;

            case R.id.open_photo_album: // 照片
                NavigationHelper.openPublishDynamic(context, 1, hasCredentials());
                break;

            case R.id.camera: // 拍照
                NavigationHelper.openPublishDynamic(context, 2, hasCredentials());
                break;

            case R.id.select_video:
                NavigationHelper.openPublishDynamic(context, 3, hasCredentials());
                break;
        }

        // The base result is returned for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic_list;
    }
}
