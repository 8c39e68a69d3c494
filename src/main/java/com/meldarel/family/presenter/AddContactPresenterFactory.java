package com.meldarel.family.presenter;

import com.meldarel.family.base.PresenterInjector;
import com.meldarel.family.data.api.HttpHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * This class is a Factory class for {@link AddContactPresenter}.
 */
public final class AddContactPresenterFactory implements Factory<AddContactPresenter> {

  private final Provider<HttpHelper> httpHelperProvider;

  public AddContactPresenterFactory(Provider<HttpHelper> httpHelperProvider) {
    this.httpHelperProvider = httpHelperProvider;
  }

  /**
   * Builds a fresh presenter on every call; nothing is cached, so each caller gets its own
   * instance with the provider's HttpHelper.
   */
  @Override
  public AddContactPresenter get() {
    return createInjected();
  }

  /**
   * Creates a new instance and injects its {@link HttpHelper}.
   */
  public AddContactPresenter createInjected() {
    AddContactPresenter instance = new AddContactPresenter();
    PresenterInjector.injectHttpHelper(instance, httpHelperProvider.get());
    return instance;
  }

  /**
   * Creates a new instance of {@link AddContactPresenter} without injection.
   */
  public static AddContactPresenter newPresenter() {
    // Returns an instance with no HttpHelper; anything that calls httpHelper needs one injected
    // first.
    return new AddContactPresenter();
  }
}
