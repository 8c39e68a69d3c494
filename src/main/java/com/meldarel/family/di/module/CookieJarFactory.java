/*
 * Supplies the PersistentCookieJar binding by delegating to NetworkModule.provideCookieJar, with
 * no caching of its own, so each get() asks the module again.
 */
package com.meldarel.family.di.module;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CookieJarFactory implements Factory<PersistentCookieJar> {
  private final NetworkModule module;

  public CookieJarFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public PersistentCookieJar get() {
    return proxyProvideCookieJar(module);
  }

  public static CookieJarFactory create(NetworkModule module) {
    return new CookieJarFactory(module);
  }

  /**
   * Throws a NullPointerException with the given message if the module method returns null, so a
   * null jar never reaches the client builder.
   */
  public static PersistentCookieJar proxyProvideCookieJar(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideCookieJar(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
