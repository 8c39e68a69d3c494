package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link NewsCommentPresenter} without injection; AppComponentImpl injects it.
 */
public final class NewsCommentPresenter_Factory {
  public static NewsCommentPresenter newPresenter() {
    return new NewsCommentPresenter();
  }
}
