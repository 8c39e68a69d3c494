/*
 * Binds the list and the refresh layout of FamilyPermissionActivity by id and clears them on
 * unbind.
 */
package com.meldarel.family.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meldarel.family.R;

public class FamilyPermissionActivity_ViewBinding implements Unbinder {
  private FamilyPermissionActivity target;

  public FamilyPermissionActivity_ViewBinding(FamilyPermissionActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, while the activity binds its layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FamilyPermissionActivity target = this.target;
    // Guards against a second unbind; target is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
