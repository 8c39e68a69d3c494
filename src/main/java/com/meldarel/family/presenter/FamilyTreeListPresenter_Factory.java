package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link FamilyTreeListPresenter} without injection; AppComponentImpl injects it.
 */
public final class FamilyTreeListPresenter_Factory {
  public static FamilyTreeListPresenter newPresenter() {
    return new FamilyTreeListPresenter();
  }
}
