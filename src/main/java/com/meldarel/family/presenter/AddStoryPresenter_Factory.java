package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link AddStoryPresenter} without injection; AppComponentImpl injects it.
 */
public final class AddStoryPresenter_Factory {
  public static AddStoryPresenter newPresenter() {
    return new AddStoryPresenter();
  }
}
