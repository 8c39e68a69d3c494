/*
 * Binds FamilyTreeFragment's single tree view from its layout and clears it again on unbind. There
 * are no click bindings, so unbind only nulls the field and rejects a second call.
 */
package com.meldarel.family.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldarel.family.R;
import com.meldarel.family.ui.weight.NewFamilyTreeView;

public class FamilyTreeFragment_ViewBinding implements Unbinder {
  private FamilyTreeFragment target;

  public FamilyTreeFragment_ViewBinding(FamilyTreeFragment target, View source) {
    this.target = target;

    target.newFamilyTreeView = Utils.findRequiredViewAsType(source, R.id.new_family_tree_view, "field 'newFamilyTreeView'", NewFamilyTreeView.class);
  }

  @Override
  public void unbind() {
    FamilyTreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newFamilyTreeView = null;
  }
}
