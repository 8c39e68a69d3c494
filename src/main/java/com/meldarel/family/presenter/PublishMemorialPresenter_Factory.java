package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link PublishMemorialPresenter} without injection; AppComponentImpl injects it.
 */
public final class PublishMemorialPresenter_Factory {
  public static PublishMemorialPresenter newPresenter() {
    return new PublishMemorialPresenter();
  }
}
