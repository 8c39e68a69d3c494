package com.meldarel.family.presenter;

import com.meldarel.family.base.PresenterInjector;
import com.meldarel.family.data.api.HttpHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * This class is a Factory class for {@link MemorialHallInfoPresenter}.
 */
public final class MemorialHallInfoPresenterFactory implements Factory<MemorialHallInfoPresenter> {

  private final Provider<HttpHelper> httpHelperProvider;

  public MemorialHallInfoPresenterFactory(Provider<HttpHelper> httpHelperProvider) {
    this.httpHelperProvider = httpHelperProvider;
  }

  /**
   * A new presenter per call, each given whatever HttpHelper the provider returns at that moment;
   * nothing is reused.
   */
  @Override
  public MemorialHallInfoPresenter get() {
    return createInjected();
  }

  /**
   * Creates a new instance and injects its {@link HttpHelper}.
   */
  public MemorialHallInfoPresenter createInjected() {
    MemorialHallInfoPresenter instance = new MemorialHallInfoPresenter();
    PresenterInjector.injectHttpHelper(instance, httpHelperProvider.get());
    return instance;
  }

  /**
   * Creates a new instance of {@link MemorialHallInfoPresenter} without injection.
   */
  public static MemorialHallInfoPresenter newPresenter() {
    // Uninjected instance; requests through httpHelper need a PresenterInjector call first.
    return new MemorialHallInfoPresenter();
  }
}
