/*
 * Binds FamilyTreeManagerActivity's list, toolbar and add button, and routes the button's clicks
 * to its onClick. The button's view is kept in a separate field, so unbind can still detach the
 * listener after the target's fields are nulled. Calling unbind on a cleared binding throws.
 */
package com.meldarel.family.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class FamilyTreeManagerActivity_ViewBinding implements Unbinder {
  private FamilyTreeManagerActivity target;

  private View viewBtAddFamily;

  public FamilyTreeManagerActivity_ViewBinding(final FamilyTreeManagerActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_add_Family, "field 'btAddFamily' and method 'onClick'");
    target.btAddFamily = Utils.castView(view, R.id.bt_add_Family, "field 'btAddFamily'", Button.class);
    viewBtAddFamily = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FamilyTreeManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btAddFamily = null;
    target.toolbar = null;

    // Removing the listener drops its reference to the target, so the button no longer holds the
    // activity after unbind.
    viewBtAddFamily.setOnClickListener(null);
    viewBtAddFamily = null;
  }
}
