package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link DynamicPresenter} without injection; AppComponentImpl injects it.
 */
public final class DynamicPresenter_Factory {
  public static DynamicPresenter newPresenter() {
    return new DynamicPresenter();
  }
}
