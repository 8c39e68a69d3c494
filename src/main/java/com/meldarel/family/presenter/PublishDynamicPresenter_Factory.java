package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link PublishDynamicPresenter} without injection; AppComponentImpl injects it.
 */
public final class PublishDynamicPresenter_Factory {
  public static PublishDynamicPresenter newPresenter() {
    return new PublishDynamicPresenter();
  }
}
