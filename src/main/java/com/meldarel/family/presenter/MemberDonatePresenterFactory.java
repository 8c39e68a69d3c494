package com.meldarel.family.presenter;

import com.meldarel.family.base.PresenterInjector;
import com.meldarel.family.data.api.HttpHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * This class is a Factory class for {@link MemberDonatePresenter}.
 */
public final class MemberDonatePresenterFactory implements Factory<MemberDonatePresenter> {

  private final Provider<HttpHelper> httpHelperProvider;

  public MemberDonatePresenterFactory(Provider<HttpHelper> httpHelperProvider) {
    this.httpHelperProvider = httpHelperProvider;
  }

  /**
   * No caching: each call yields a new presenter, and httpHelperProvider must be non-null by then
   * since it is read every time.
   */
  @Override
  public MemberDonatePresenter get() {
    return createInjected();
  }

  /**
   * Creates a new instance and injects its {@link HttpHelper}.
   */
  public MemberDonatePresenter createInjected() {
    MemberDonatePresenter instance = new MemberDonatePresenter();
    PresenterInjector.injectHttpHelper(instance, httpHelperProvider.get());
    return instance;
  }

  /**
   * Creates a new instance of {@link MemberDonatePresenter} without injection.
   */
  public static MemberDonatePresenter newPresenter() {
    // The presenter comes back without its HttpHelper; PresenterInjector must set it before any
    // request.
    return new MemberDonatePresenter();
  }
}
