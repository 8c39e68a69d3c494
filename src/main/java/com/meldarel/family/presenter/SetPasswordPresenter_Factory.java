package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link SetPasswordPresenter} without injection; AppComponentImpl injects it.
 */
public final class SetPasswordPresenter_Factory {
  public static SetPasswordPresenter newPresenter() {
    return new SetPasswordPresenter();
  }
}
