package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link FamilyTreePresenter} without injection; AppComponentImpl injects it.
 */
public final class FamilyTreePresenter_Factory {
  public static FamilyTreePresenter newPresenter() {
    return new FamilyTreePresenter();
  }
}
