package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link MyInfoPresenter} without injection; AppComponentImpl injects it.
 */
public final class MyInfoPresenter_Factory {
  public static MyInfoPresenter newPresenter() {
    return new MyInfoPresenter();
  }
}
