package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link FamilyMapPresenter} without injection; AppComponentImpl injects it.
 */
public final class FamilyMapPresenter_Factory {
  public static FamilyMapPresenter newPresenter() {
    return new FamilyMapPresenter();
  }
}
