package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link AnniListPresenter} without injection; AppComponentImpl injects it.
 */
public final class AnniListPresenter_Factory {
  public static AnniListPresenter newPresenter() {
    return new AnniListPresenter();
  }
}
