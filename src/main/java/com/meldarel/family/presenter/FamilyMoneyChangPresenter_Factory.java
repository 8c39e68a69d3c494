package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link FamilyMoneyChangPresenter} without injection; AppComponentImpl injects it.
 */
public final class FamilyMoneyChangPresenter_Factory {
  public static FamilyMoneyChangPresenter newPresenter() {
    return new FamilyMoneyChangPresenter();
  }
}
