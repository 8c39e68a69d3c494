package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link DynamicInfoPresenter} without injection; AppComponentImpl injects it.
 */
public final class DynamicInfoPresenter_Factory {
  public static DynamicInfoPresenter newPresenter() {
    return new DynamicInfoPresenter();
  }
}
