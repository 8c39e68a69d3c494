package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link DonatePresenter} without injection; AppComponentImpl injects it.
 */
public final class DonatePresenter_Factory {
  public static DonatePresenter newPresenter() {
    return new DonatePresenter();
  }
}
