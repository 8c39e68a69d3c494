package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link LoginPresenter} without injection; AppComponentImpl injects it.
 */
public final class LoginPresenter_Factory {
  public static LoginPresenter newPresenter() {
    return new LoginPresenter();
  }
}
