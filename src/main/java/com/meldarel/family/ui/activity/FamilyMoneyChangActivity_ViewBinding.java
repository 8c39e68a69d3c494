/*
 * Binds the three views of FamilyMoneyChangActivity by id and clears them again on unbind.
 */
package com.meldarel.family.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class FamilyMoneyChangActivity_ViewBinding implements Unbinder {
  private FamilyMoneyChangActivity target;

  public FamilyMoneyChangActivity_ViewBinding(FamilyMoneyChangActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout must contain all three.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvPayProtocol = Utils.findRequiredViewAsType(source, R.id.tv_pay_protocol, "field 'tvPayProtocol'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyMoneyChangActivity target = this.target;
    // A second unbind throws here, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.checkbox = null;
    target.tvPayProtocol = null;
  }
}
