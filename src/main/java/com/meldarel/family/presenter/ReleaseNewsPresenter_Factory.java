package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link ReleaseNewsPresenter} without injection; AppComponentImpl injects it.
 */
public final class ReleaseNewsPresenter_Factory {
  public static ReleaseNewsPresenter newPresenter() {
    return new ReleaseNewsPresenter();
  }
}
