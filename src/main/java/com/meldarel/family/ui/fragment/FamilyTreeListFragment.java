/*
 * Shows a tabbed list of the signed-in user's family trees, or a login prompt when there are no
 * credentials. refreshContent picks the visible panel and asks FamilyTreeListPresenter for the
 * trees. The presenter answers with showFamilyTreeList, which builds one FamilyTreeFragment page
 * and tab title per tree, or with showEmpty, which leaves only a retry button. A login event, the
 * resume callback and the retry button all go through refreshContent again.
 */
package com.meldarel.family.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldarel.family.R;
import com.meldarel.family.adapter.FragmentTitlePagerAdapter;
import com.meldarel.family.base.BaseFragment;
import com.meldarel.family.contract.FamilyTreeListContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.FamilyTreeInfoBean;
import com.meldarel.family.data.eventbus.LoginEvent;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.FamilyTreeListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyTreeListFragment extends BaseFragment<FamilyTreeListPresenter> implements
        FamilyTreeListContract.FamilyTreeListView {


    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.bt_add_Family)
    Button btAddFamily;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.bt_retry)
    Button btRetry;


    /**
     * tabTitles and fragments are parallel lists: index i in each belongs to the same tree.
     */
    private List<String> tabTitles;
    private List<BaseFragment> fragments;
    private List<FamilyTreeInfoBean> treeInfos;
    private FragmentTitlePagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tree_list;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        refreshContent();
    }

    /**
     * 刷新内容
     */
    private void refreshContent() {

        // Retry is hidden first so an earlier failure does not linger. The add-family button stays
        // hidden until a load result says otherwise.
        btRetry.setVisibility(View.GONE);
        if (hasCredentials()) {
            llLogin.setVisibility(View.GONE);
            btAddFamily.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            // The content panel is shown before the load finishes, so earlier pages stay visible
            // until the result arrives.
            presenter.loadFamilies(getSavedGenId());
        } else {
            btAddFamily.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
        }


    }


    @OnClick({R.id.bt_login, R.id.bt_add_Family, R.id.bt_retry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login:

                NavigationHelper.openLogin(context);
                break;
            case R.id.bt_add_Family:
                NavigationHelper.openCreateFamily(context, hasCredentials());
                break;
            case R.id.bt_retry:
                refreshContent();
                break;
        }
    }


    @Override
    public void showFamilyTreeList(BaseBean<List<FamilyTreeInfoBean>> result) {
        btAddFamily.setVisibility(View.GONE);
        llLogin.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        // Status code 1 takes the list path; any other code hides the content and shows the
        // add-family button instead.
        if (result.getStatusCode() == 1) {
            treeInfos = result.getData();
            // A null or empty list returns early and leaves the previous adapter and tabs
            // untouched.
            if (treeInfos == null || treeInfos.size() == 0) {
                return;
            }

            if (tabTitles == null) {
                tabTitles = new ArrayList<>();
            }
            // Both lists are reused but cleared, so a reload replaces pages rather than appending
            // them; for example, two trees on a second load give exactly two tabs.
            tabTitles.clear();

            if (fragments == null) {
                fragments = new ArrayList<>();
            }
            fragments.clear();

            for (FamilyTreeInfoBean bean : treeInfos) {

                // Type 0 is titled 母系 and every other type 父系, so an unknown type also shows as
                // 父系.
                if (bean.getType() == 0) {
                    tabTitles.add("母系");
                } else {
                    tabTitles.add("父系");
                }
                fragments.add(FamilyTreeFragment.newInstance(bean));
            }

            // A new adapter is created on each load and the tab layout is re-linked, so the tabs
            // match the new pages.
            pagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), fragments, tabTitles);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            pagerAdapter.notifyDataSetChanged();

        } else {
            btAddFamily.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
        }

    }


    /**
     * Main-thread delivery lets the refresh change view visibility directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        refreshContent();
    }

    /**
     * Hides every other panel so only the retry button remains; tapping it runs refreshContent
     * again.
     */
    @Override
    public void showEmpty() {
        btAddFamily.setVisibility(View.GONE);
        llLogin.setVisibility(View.GONE);
        llContent.setVisibility(View.GONE);
        btRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResumeCallback() {
        refreshContent();
    }
}
