/*
 * Connects DonateActivity's four annotated view fields to views found under the given root, and
 * clears them again in unbind. Each lookup throws, naming the field, when a view is missing or has
 * the wrong type. unbind may run only once: target is nulled on the first call, so a second call
 * throws IllegalStateException.
 */
package com.meldarel.family.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class DonateActivity_ViewBinding implements Unbinder {
  private DonateActivity target;

  public DonateActivity_ViewBinding(DonateActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvDonateProtocol = Utils.findRequiredViewAsType(source, R.id.tv_donate_protocol, "field 'tvDonateProtocol'", TextView.class);
  }

  @Override
  public void unbind() {
    DonateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.checkbox = null;
    target.tvDonateProtocol = null;
  }
}
