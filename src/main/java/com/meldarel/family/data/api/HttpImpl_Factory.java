/*
 * Supplies HttpImpl for Dagger: get builds a new HttpImpl from whatever HttpApi the provider
 * returns on each call, and newInstance builds one directly from a given HttpApi.
 */
package com.meldarel.family.data.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpImpl_Factory implements Factory<HttpImpl> {
  private final Provider<HttpApi> httpApiProvider;

  public HttpImpl_Factory(Provider<HttpApi> httpApiProvider) {
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public HttpImpl get() {
    return new HttpImpl(httpApiProvider.get());
  }

  public static HttpImpl_Factory create(Provider<HttpApi> httpApiProvider) {
    return new HttpImpl_Factory(httpApiProvider);
  }

  public static HttpImpl newInstance(HttpApi httpApi) {
    return new HttpImpl(httpApi);
  }
}
