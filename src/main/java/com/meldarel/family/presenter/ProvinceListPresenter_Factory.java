package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link ProvinceListPresenter} without injection; AppComponentImpl injects it.
 */
public final class ProvinceListPresenter_Factory {
  public static ProvinceListPresenter newPresenter() {
    return new ProvinceListPresenter();
  }
}
