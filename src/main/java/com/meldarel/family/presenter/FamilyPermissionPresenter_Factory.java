package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link FamilyPermissionPresenter} without injection; AppComponentImpl injects it.
 */
public final class FamilyPermissionPresenter_Factory {
  public static FamilyPermissionPresenter newPresenter() {
    return new FamilyPermissionPresenter();
  }
}
