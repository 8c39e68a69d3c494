/*
 * Connects MemorialHallActivity to its layout: the app bar, list and refresh views are looked up
 * by id into its fields, clicks on the search row go to onClick() through a debouncing listener,
 * and the memorial_hall text is read from the resources of the source view's context. unbind may
 * run once; it nulls the three view fields and detaches the search listener but leaves the string
 * set.
 */
package com.meldarel.family.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meldarel.family.R;

public class MemorialHallActivity_ViewBinding implements Unbinder {
  private MemorialHallActivity target;

  /**
   * Kept only so unbind can remove the search listener.
   */
  private View viewSearch;

  public MemorialHallActivity_ViewBinding(final MemorialHallActivity target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.memorialHall = res.getString(R.string.memorial_hall);
  }

  @Override
  public void unbind() {
    MemorialHallActivity target = this.target;
    // A second call throws, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.recyclerView = null;
    target.smartRefresh = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
