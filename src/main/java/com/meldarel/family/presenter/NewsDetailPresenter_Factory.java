package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link NewsDetailPresenter} without injection; AppComponentImpl injects it.
 */
public final class NewsDetailPresenter_Factory {
  public static NewsDetailPresenter newPresenter() {
    return new NewsDetailPresenter();
  }
}
