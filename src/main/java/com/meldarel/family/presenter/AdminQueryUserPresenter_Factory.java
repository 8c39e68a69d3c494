package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link AdminQueryUserPresenter} without injection; AppComponentImpl injects it.
 */
public final class AdminQueryUserPresenter_Factory {
  public static AdminQueryUserPresenter newPresenter() {
    return new AdminQueryUserPresenter();
  }
}
