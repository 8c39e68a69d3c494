/*
 * Binds FamilyNewsFragment's views from its inflated layout and routes taps on the search text and
 * the add area to the fragment's onClick. The constructor looks up each required view, casts it
 * into the target's field, and keeps the two clickable views so unbind can detach their listeners.
 * unbind clears every field and may be called only once.
 */
package com.meldarel.family.ui.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldarel.family.R;
import com.meldarel.family.ui.weight.SlideViewPager;

public class FamilyNewsFragment_ViewBinding implements Unbinder {
  private FamilyNewsFragment target;

  /**
   * Held only so unbind can still remove the click listener after the target's field has been
   * nulled.
   */
  private View viewTvSearch;

  private View viewRlAdd;

  public FamilyNewsFragment_ViewBinding(final FamilyNewsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is not in the layout, so a
    // missing view is reported at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'onClick'");
    target.rlAdd = Utils.castView(view, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    viewRlAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", SlideViewPager.class);
  }

  @Override
  public void unbind() {
    FamilyNewsFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.rlAdd = null;
    target.tabLayout = null;
    target.viewpager = null;

    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewRlAdd.setOnClickListener(null);
    viewRlAdd = null;
  }
}
