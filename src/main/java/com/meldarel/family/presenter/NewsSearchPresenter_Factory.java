package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link NewsSearchPresenter} without injection; AppComponentImpl injects it.
 */
public final class NewsSearchPresenter_Factory {
  public static NewsSearchPresenter newPresenter() {
    return new NewsSearchPresenter();
  }
}
