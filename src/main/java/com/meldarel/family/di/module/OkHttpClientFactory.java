/*
 * Supplies the OkHttpClient binding by taking a configured builder from its provider and passing
 * it to NetworkModule.provideOkHttpClient, which calls build().
 */
package com.meldarel.family.di.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Must yield a fully configured builder, since the client copies its settings at build time and
   * later builder edits are not seen.
   */
  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  public OkHttpClientFactory(NetworkModule module, Provider<OkHttpClient.Builder> clientBuilderProvider) {
    this.module = module;
    this.clientBuilderProvider = clientBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call fetches the builder and builds again; this class keeps no client between calls.
    return proxyProvideOkHttpClient(module, clientBuilderProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> clientBuilderProvider) {
    return new OkHttpClientFactory(module, clientBuilderProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(NetworkModule instance, OkHttpClient.Builder clientBuilder) {
    // A null client from the module fails here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(clientBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
