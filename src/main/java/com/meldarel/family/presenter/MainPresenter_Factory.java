package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link MainPresenter} without injection; AppComponentImpl injects it.
 */
public final class MainPresenter_Factory {
  public static MainPresenter newPresenter() {
    return new MainPresenter();
  }
}
