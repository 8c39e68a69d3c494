/*
 * Binds the list view of FamilyTreeListActivity by id and clears it on unbind.
 */
package com.meldarel.family.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class FamilyTreeListActivity_ViewBinding implements Unbinder {
  private FamilyTreeListActivity target;

  public FamilyTreeListActivity_ViewBinding(FamilyTreeListActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks recycler_view or that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FamilyTreeListActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
