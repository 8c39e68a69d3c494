package com.meldarel.family.presenter;

import com.meldarel.family.base.PresenterInjector;
import com.meldarel.family.data.api.HttpHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * This class is a Factory class for {@link MemorialHallPresenter}.
 */
public final class MemorialHallPresenterFactory implements Factory<MemorialHallPresenter> {

  private final Provider<HttpHelper> httpHelperProvider;

  public MemorialHallPresenterFactory(Provider<HttpHelper> httpHelperProvider) {
    this.httpHelperProvider = httpHelperProvider;
  }

  /**
   * Creates and injects a separate presenter on each call, so state never carries over between
   * callers.
   */
  @Override
  public MemorialHallPresenter get() {
    return createInjected();
  }

  /**
   * Creates a new instance and injects its {@link HttpHelper}.
   */
  public MemorialHallPresenter createInjected() {
    MemorialHallPresenter instance = new MemorialHallPresenter();
    PresenterInjector.injectHttpHelper(instance, httpHelperProvider.get());
    return instance;
  }

  /**
   * Creates a new instance of {@link MemorialHallPresenter} without injection.
   */
  public static MemorialHallPresenter newPresenter() {
    // Bypasses the provider entirely; the returned presenter has no HttpHelper until one is
    // injected.
    return new MemorialHallPresenter();
  }
}
