/*
 * Hosts a four-page news pager with fixed tabs and a search entry, and shows an add button only to
 * signed-in admins. initData builds four NewsFragment pages with indices 0 to 3 and pairs them
 * with the news_titles string array through FragmentListPagerAdapter. It then links the TabLayout
 * to the pager so each page gets a tab. Taps on the search text or the add area are dispatched by
 * view id in onClick, which the generated binding connects.
 */
package com.meldarel.family.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldarel.family.R;
import com.meldarel.family.adapter.FragmentListPagerAdapter;
import com.meldarel.family.base.BaseFragment;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.helper.UserPrefs;
import com.meldarel.family.presenter.EmptyPresenter;
import com.meldarel.family.ui.weight.SlideViewPager;
import com.melbetro.library.util.CompatUtils;

import java.util.ArrayList;
import java.util.List;

public class FamilyNewsFragment extends BaseFragment<EmptyPresenter> {


    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    SlideViewPager viewpager;

    /**
     * Child pages handed to the pager adapter; the list is rebuilt from scratch each time initData
     * runs.
     */
    private List<BaseFragment> fragments;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_family_news;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        String[] titles = CompatUtils.getStringArray(context, R.array.news_titles);

        fragments = new ArrayList<>();
        fragments.add(NewsFragment.newInstance(0));
        fragments.add(NewsFragment.newInstance(1));
        fragments.add(NewsFragment.newInstance(2));
        fragments.add(NewsFragment.newInstance(3));

        // Titles are matched to pages by position, so the order of the news_titles array must
        // follow the indices passed to newInstance.
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        // setupWithViewPager builds tabs from the adapter's page titles, so it has to come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        String admin = UserPrefs.getUserAdmin();
        // The add area needs both a login and a stored role of exactly "admin". INVISIBLE rather
        // than GONE keeps the area's space in the layout for everyone else.
        if (hasCredentials() && admin.equals("admin")) {
            rlAdd.setVisibility(View.VISIBLE);
        } else {
            rlAdd.setVisibility(View.INVISIBLE);
        }
    }


    @OnClick({R.id.tv_search, R.id.rl_add})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_search:
                NavigationHelper.openNewsSearch(context);
                break;
            case R.id.rl_add:
                // The current login state is passed along so the helper can choose between the
                // login screen and the release screen.
                NavigationHelper.navigateLoginOrRelease(context, hasCredentials());
                break;
        }
    }


}
