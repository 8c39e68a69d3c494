/*
 * Supplies the HttpHelper binding by fetching an HttpImpl from its provider on each get() and
 * passing it through HttpHelperModule.provideHttpHelper.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.data.api.HttpHelper;
import com.meldarel.family.data.api.HttpImpl;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpHelperFactory implements Factory<HttpHelper> {
  private final HttpHelperModule module;

  /**
   * Queried once per get(), so if HttpImpl is unscoped every HttpHelper request receives a new
   * HttpImpl.
   */
  private final Provider<HttpImpl> httpImplProvider;

  public HttpHelperFactory(HttpHelperModule module, Provider<HttpImpl> httpImplProvider) {
    this.module = module;
    this.httpImplProvider = httpImplProvider;
  }

  @Override
  public HttpHelper get() {
    return proxyProvideHttpHelper(module, httpImplProvider.get());
  }

  public static HttpHelperFactory create(HttpHelperModule module, Provider<HttpImpl> httpImplProvider) {
    return new HttpHelperFactory(module, httpImplProvider);
  }

  public static HttpHelper proxyProvideHttpHelper(HttpHelperModule instance, HttpImpl httpImpl) {
    // Fails with a NullPointerException if the module returns null, keeping the non-null contract
    // of the binding.
    return Preconditions.checkNotNull(instance.provideHttpHelper(httpImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
