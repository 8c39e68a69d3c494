/*
 * Binds FamilyTreeListFragment's buttons, tabs, pager and panels from its layout and routes taps
 * on the login, add-family and retry buttons to the fragment's onClick. The three clickable views
 * are also stored here so unbind can detach their listeners after clearing the fragment's fields.
 * The binding must run before any fragment code reads these fields, and unbind may run only once.
 */
package com.meldarel.family.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class FamilyTreeListFragment_ViewBinding implements Unbinder {
  private FamilyTreeListFragment target;

  /**
   * Kept separately from the target's fields because those are nulled before the listeners are
   * removed.
   */
  private View viewBtLogin;

  private View viewBtAddFamily;

  private View viewBtRetry;

  public FamilyTreeListFragment_ViewBinding(final FamilyTreeListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with its description if the id is absent, naming both the field
    // and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    viewBtLogin = view;
    // Debounced, so a fast repeat tap on one of these buttons does not start the same action
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_Family, "field 'btAddFamily' and method 'onClick'");
    target.btAddFamily = Utils.castView(view, R.id.bt_add_Family, "field 'btAddFamily'", Button.class);
    viewBtAddFamily = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_retry, "field 'btRetry' and method 'onClick'");
    target.btRetry = Utils.castView(view, R.id.bt_retry, "field 'btRetry'", Button.class);
    viewBtRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyTreeListFragment target = this.target;
    // target is cleared just below, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btLogin = null;
    target.btAddFamily = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.llContent = null;
    target.llLogin = null;
    target.btRetry = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the fragment.
    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
    viewBtAddFamily.setOnClickListener(null);
    viewBtAddFamily = null;
    viewBtRetry.setOnClickListener(null);
    viewBtRetry = null;
  }
}
