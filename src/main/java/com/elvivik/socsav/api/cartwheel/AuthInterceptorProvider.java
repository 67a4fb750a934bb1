/*
 * Dagger factory that builds a new AuthInterceptor on each get call and runs the members injector
 * on it before returning it. This sets session before the interceptor can see a request.
 */
package com.elvivik.socsav.api.cartwheel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AuthInterceptorProvider implements Factory<AuthInterceptor> {
  private final MembersInjector<AuthInterceptor> provider;

  private AuthInterceptorProvider(MembersInjector<AuthInterceptor> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public AuthInterceptor get() {
    return MembersInjectors.injectMembers(provider, new AuthInterceptor());
  }

  public static Factory<AuthInterceptor> create(MembersInjector<AuthInterceptor> provider) {
    return new AuthInterceptorProvider(provider);
  }
}
