package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link NewsPresenter} without injection; AppComponentImpl injects it.
 */
public final class NewsPresenter_Factory {
  public static NewsPresenter newPresenter() {
    return new NewsPresenter();
  }
}
