/*
 * Binds ProvinceListActivity's city name and count labels, its right icon and its recycler view by
 * id from source. findRequiredViewAsType throws if an id is missing or the view has the wrong
 * type. unbind nulls all four fields and throws on a second call.
 */
package com.meldarel.family.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class ProvinceListActivity_ViewBinding implements Unbinder {
  private ProvinceListActivity target;

  public ProvinceListActivity_ViewBinding(ProvinceListActivity target, View source) {
    this.target = target;

    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.tvCityCount = Utils.findRequiredViewAsType(source, R.id.tv_city_count, "field 'tvCityCount'", TextView.class);
    target.ivRightBack = Utils.findRequiredViewAsType(source, R.id.iv_right_back, "field 'ivRightBack'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProvinceListActivity target = this.target;
    // Clearing target before the fields marks the bindings as released, so the check above catches
    // any later unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityName = null;
    target.tvCityCount = null;
    target.ivRightBack = null;
    target.recyclerView = null;
  }
}
