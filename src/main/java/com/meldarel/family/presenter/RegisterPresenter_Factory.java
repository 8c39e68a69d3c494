package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link RegisterPresenter} without injection; AppComponentImpl injects it.
 */
public final class RegisterPresenter_Factory {
  public static RegisterPresenter newPresenter() {
    return new RegisterPresenter();
  }
}
