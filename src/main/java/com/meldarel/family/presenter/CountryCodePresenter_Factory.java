package com.meldarel.family.presenter;

/**
 * Creates a new instance of {@link CountryCodePresenter} without injection; AppComponentImpl injects it.
 */
public final class CountryCodePresenter_Factory {
  public static CountryCodePresenter newPresenter() {
    return new CountryCodePresenter();
  }
}
