/*
 * Supplies the OkHttpClient.Builder binding: each get() takes a PersistentCookieJar from its
 * provider and passes it to NetworkModule.provideOkHttpClientBuilder, which configures cache,
 * timeouts, cookies and interceptors.
 */
package com.meldarel.family.di.module;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class OkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  /**
   * Read on every get(); sharing one jar across builders depends on the component scoping this
   * binding, not on this class.
   */
  private final Provider<PersistentCookieJar> cookieJarProvider;

  public OkHttpClientBuilderFactory(NetworkModule module, Provider<PersistentCookieJar> cookieJarProvider
  ) {
    this.module = module;
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // No result is stored, so two calls without outer caching produce two separately configured
    // builders.
    return proxyProvideOkHttpClientBuilder(module, cookieJarProvider.get());
  }

  public static OkHttpClientBuilderFactory create(NetworkModule module,
      Provider<PersistentCookieJar> cookieJarProvider) {
    return new OkHttpClientBuilderFactory(module, cookieJarProvider);
  }

  public static OkHttpClient.Builder proxyProvideOkHttpClientBuilder(NetworkModule instance,
      PersistentCookieJar cookieJar) {
    // Converts a null return from the module into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideOkHttpClientBuilder(cookieJar), "Cannot return null from a non-@Nullable @Provides method");
  }
}
