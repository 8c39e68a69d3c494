package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link ApplyToJoinPresenter} without injection; AppComponentImpl injects it.
 */
public final class ApplyToJoinPresenter_Factory {
  public static ApplyToJoinPresenter newPresenter() {
    return new ApplyToJoinPresenter();
  }
}
