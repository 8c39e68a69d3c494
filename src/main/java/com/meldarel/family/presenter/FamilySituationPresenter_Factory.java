package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link FamilySituationPresenter} without injection; AppComponentImpl injects it.
 */
public final class FamilySituationPresenter_Factory {
  public static FamilySituationPresenter newPresenter() {
    return new FamilySituationPresenter();
  }
}
