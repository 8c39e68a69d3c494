/*
 * Binds the fragment's recyclerView field to the layout's recycler_view element on construction,
 * and the lookup throws if source lacks that id. unbind clears the field once; a second call
 * throws because target is already null.
 */
package com.meldarel.family.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class WorshipFragment_ViewBinding implements Unbinder {
  private WorshipFragment target;

  public WorshipFragment_ViewBinding(WorshipFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorshipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
