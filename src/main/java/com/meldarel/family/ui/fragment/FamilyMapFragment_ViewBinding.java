/*
 * ButterKnife view binding for FamilyMapFragment: the constructor sets mapView from the inflated
 * view and throws if the id is missing or has the wrong type. unbind nulls it and throws if it is
 * called a second time.
 */
package com.meldarel.family.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.meldarel.family.R;

public class FamilyMapFragment_ViewBinding implements Unbinder {
  private FamilyMapFragment target;

  public FamilyMapFragment_ViewBinding(FamilyMapFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    FamilyMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
