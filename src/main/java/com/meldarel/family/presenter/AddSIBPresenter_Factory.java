package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link AddSIBPresenter} without injection; AppComponentImpl injects it.
 */
public final class AddSIBPresenter_Factory {
  public static AddSIBPresenter newPresenter() {
    return new AddSIBPresenter();
  }
}
