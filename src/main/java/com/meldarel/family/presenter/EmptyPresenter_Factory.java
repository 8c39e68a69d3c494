package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link EmptyPresenter} without injection; AppComponentImpl injects it.
 */
public final class EmptyPresenter_Factory {
  public static EmptyPresenter newPresenter() {
    return new EmptyPresenter();
  }
}
