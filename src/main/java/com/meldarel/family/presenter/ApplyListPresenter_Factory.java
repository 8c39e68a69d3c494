package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link ApplyListPresenter} without injection; AppComponentImpl injects it.
 */
public final class ApplyListPresenter_Factory {
  public static ApplyListPresenter newPresenter() {
    return new ApplyListPresenter();
  }
}
