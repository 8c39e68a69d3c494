/*
 * Looks up SearchAnniActivity's search box, grid and refresh layout, and wires the cancel view to
 * the activity's onClick. unbind nulls those fields, removes the click listener and drops the
 * stored cancel view.
 */
package com.meldarel.family.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meldarel.family.R;

public class SearchAnniActivity_ViewBinding implements Unbinder {
  private SearchAnniActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View cancelView;

  public SearchAnniActivity_ViewBinding(final SearchAnniActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    // DebouncingOnClickListener ignores clicks in quick succession, so a fast double tap on cancel
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchAnniActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerView = null;
    target.smartRefresh = null;

    // Removing the listener stops the cancel view from calling a target whose fields were just
    // cleared.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
