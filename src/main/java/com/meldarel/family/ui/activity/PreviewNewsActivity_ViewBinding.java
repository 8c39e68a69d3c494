/*
 * Binds PreviewNewsActivity's views. tv_next is looked up once, cast to a TextView for tvNext and
 * wired to onClick, and the recycler view is bound by id. unbind clears both fields and the
 * listener, and throws if called again.
 */
package com.meldarel.family.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class PreviewNewsActivity_ViewBinding implements Unbinder {
  private PreviewNewsActivity target;

  private View nextView;

  public PreviewNewsActivity_ViewBinding(final PreviewNewsActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, and castView throws if the view
    // is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    // Taps in quick succession are dropped, so a double tap on submit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PreviewNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;
    target.recyclerView = null;

    // The listener is removed so the view no longer calls back into the released activity.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
