package com.meldarel.family.presenter;

import com.meldarel.family.base.PresenterInjector;
import com.meldarel.family.data.api.HttpHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * This class is a Factory class for {@link MemberPresenter}.
 */
public final class MemberPresenterFactory implements Factory<MemberPresenter> {

  private final Provider<HttpHelper> httpHelperProvider;

  public MemberPresenterFactory(Provider<HttpHelper> httpHelperProvider) {
    this.httpHelperProvider = httpHelperProvider;
  }

  /**
   * Every call builds and injects a new MemberPresenter; instances are never shared between
   * callers.
   */
  @Override
  public MemberPresenter get() {
    return createInjected();
  }

  /**
   * Creates a new instance and injects its {@link HttpHelper}.
   */
  public MemberPresenter createInjected() {
    MemberPresenter instance = new MemberPresenter();
    PresenterInjector.injectHttpHelper(instance, httpHelperProvider.get());
    return instance;
  }

  /**
   * Creates a new instance of {@link MemberPresenter} without injection.
   */
  public static MemberPresenter newPresenter() {
    // Skips injection, so httpHelper stays unset until PresenterInjector assigns it.
    return new MemberPresenter();
  }
}
