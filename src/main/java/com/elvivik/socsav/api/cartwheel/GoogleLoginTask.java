/*
 * Deferred login: once the session loads, it sends the AuthManager singleton's sessionToken as
 * googleId together with the peeked access token. The reply goes to GoogleLogin.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.GoogleLogin;
import com.elvivik.socsav.api.cartwheel.request.GoogleLoginRequestBody;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;
import com.elvivik.socsav.auth.AuthManager;

final class GoogleLoginTask implements SessionLoadListener {

  final CartwheelRequests service;
  final long id;

  GoogleLoginTask(CartwheelRequests service, long id) {
    this.service = service;
    this.id = id;
  }

  @Override
  public void onSessionLoaded() {
    AuthManager session = AuthManager.getInstance();
    // The id comes from sessionToken, not from the cached or merge token that AuthInterceptor
    // checks.
    String googleId = session.sessionToken;
    String googleAccessToken = session.peekAccessToken();
    final GoogleLoginRequestBody body = new GoogleLoginRequestBody(googleId, googleAccessToken);
    service.api.login(body).enqueue(new GoogleLogin(id, service.context));
  }
}
