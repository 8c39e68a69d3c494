package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link CreateFamilyPresenter} without injection; AppComponentImpl injects it.
 */
public final class CreateFamilyPresenter_Factory {
  public static CreateFamilyPresenter newPresenter() {
    return new CreateFamilyPresenter();
  }
}
