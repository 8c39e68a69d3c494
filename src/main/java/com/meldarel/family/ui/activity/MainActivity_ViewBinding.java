package com.meldarel.family.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldarel.family.R;
import com.meldarel.family.ui.weight.SlideViewPager;
import com.meldarel.family.ui.weight.tab.CommonTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.slideViewPager = Utils.findRequiredViewAsType(source, R.id.slide_view_pager, "field 'slideViewPager'", SlideViewPager.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.common_tab_layout, "field 'commonTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideViewPager = null;
    target.commonTabLayout = null;
  }
}
