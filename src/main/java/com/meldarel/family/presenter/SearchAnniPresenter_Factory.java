package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link SearchAnniPresenter} without injection; AppComponentImpl injects it.
 */
public final class SearchAnniPresenter_Factory {
  public static SearchAnniPresenter newPresenter() {
    return new SearchAnniPresenter();
  }
}
