package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link BindUserPresenter} without injection; AppComponentImpl injects it.
 */
public final class BindUserPresenter_Factory {
  public static BindUserPresenter newPresenter() {
    return new BindUserPresenter();
  }
}
