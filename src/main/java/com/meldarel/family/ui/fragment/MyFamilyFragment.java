/*
 * Hosts a pager whose only page is a FamilyTreeFragment, supplied through FragmentListPagerAdapter
 * with the child fragment manager. The tab layout is bound but is not linked to the pager in this
 * code.
 */
package com.meldarel.family.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.meldarel.family.R;
import com.meldarel.family.adapter.FragmentListPagerAdapter;
import com.meldarel.family.base.BaseFragment;
import com.meldarel.family.presenter.EmptyPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyFamilyFragment extends BaseFragment<EmptyPresenter> {


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_family;
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new FamilyTreeFragment());
        // This adapter constructor takes no titles, unlike the three-argument form used in
        // FamilyNewsFragment.
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
    }
}
