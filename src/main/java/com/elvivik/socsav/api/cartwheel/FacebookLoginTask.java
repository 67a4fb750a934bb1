/*
 * Deferred login: when the session loads, it reads getOrCreateFacebookId and the peeked access
 * token from the AuthManager singleton. It sends them as a login body and passes the reply to
 * FacebookLoginCall.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.FacebookLoginCall;
import com.elvivik.socsav.api.cartwheel.request.FacebookLoginRequestBody;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;
import com.elvivik.socsav.auth.AuthManager;

final class FacebookLoginTask implements SessionLoadListener {

  final CartwheelRequests service;
  final long id;

  FacebookLoginTask(CartwheelRequests service, long id) {
    this.service = service;
    this.id = id;
  }

  @Override
  public void onSessionLoaded() {
    AuthManager session = AuthManager.getInstance();
    // This passes false, whereas LoginCredentialsLoader passes true. Either value may go into the
    // body as null.
    String facebookId = session.getOrCreateFacebookId(false);
    String facebookAccessToken = session.peekAccessToken();
    final FacebookLoginRequestBody body = new FacebookLoginRequestBody(facebookId, facebookAccessToken);
    service.api.login(body).enqueue(new FacebookLoginCall(id, service.context));
  }
}
