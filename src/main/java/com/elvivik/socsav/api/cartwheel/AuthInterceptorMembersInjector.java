/*
 * Dagger members injector that fills AuthInterceptor's session field, asking its provider for a
 * value on each injection. intercept reads session on every request, so an interceptor that
 * skipped this step throws a NullPointerException on first use. A null target is rejected.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.auth.AuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthInterceptorMembersInjector implements MembersInjector<AuthInterceptor> {
  private final Provider<AuthManager> sessionProvider;

  private AuthInterceptorMembersInjector(Provider<AuthManager> sessionProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(AuthInterceptor instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.session = sessionProvider.get();
    }
  }

  public static MembersInjector<AuthInterceptor> create(Provider<AuthManager> sessionProvider) {
    return new AuthInterceptorMembersInjector(sessionProvider);
  }
}
