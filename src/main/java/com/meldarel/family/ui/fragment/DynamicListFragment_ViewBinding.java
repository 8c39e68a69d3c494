/*
 * ButterKnife view binding for DynamicListFragment: the constructor fills the tab layout, app bar,
 * pager and toolbar fields from the inflated view and throws if any id is missing or has the wrong
 * type. unbind nulls all four fields and throws if it is called a second time.
 */
package com.meldarel.family.ui.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class DynamicListFragment_ViewBinding implements Unbinder {
  private DynamicListFragment target;

  public DynamicListFragment_ViewBinding(DynamicListFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DynamicListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated unbind fails the check
    // above.
    this.target = null;

    target.tabLayout = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.toolbar = null;
  }
}
