/*
 * Supplies the HttpApi binding: on each get() it pulls a Retrofit.Builder and an OkHttpClient from
 * their providers and hands both to NetworkModule.provideHttpApi.
 */
package com.meldarel.family.di.module;

import com.meldarel.family.data.api.HttpApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class HttpApiFactory implements Factory<HttpApi> {
  private final NetworkModule module;

  /**
   * Resolved lazily on every get(), so whatever scoping the component applies to the builder
   * binding decides whether callers share one builder.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public HttpApiFactory(NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public HttpApi get() {
    // The builder is fetched before the client; both are requested again on every call, and this
    // factory keeps no result between calls.
    return proxyProvideHttpApi(module, retrofitBuilderProvider.get(), clientProvider.get());
  }

  public static HttpApiFactory create(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient> clientProvider) {
    return new HttpApiFactory(module, retrofitBuilderProvider, clientProvider);
  }

  public static HttpApi proxyProvideHttpApi(NetworkModule instance, Retrofit.Builder retrofitBuilder,
      OkHttpClient client) {
    // A null from provideHttpApi becomes a NullPointerException here instead of leaking into
    // injected fields.
    return Preconditions.checkNotNull(instance.provideHttpApi(retrofitBuilder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
