/*
 * Deferred login: once the session has loaded, it posts the prebuilt login body given at
 * construction. The reply goes to TargetLoginCall with the stored id and service context.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.TargetLoginCall;
import com.elvivik.socsav.api.cartwheel.request.TargetLoginRequestBody;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;

final class TargetLoginTask implements SessionLoadListener {

  final CartwheelRequests service;
  final TargetLoginRequestBody body;
  final long id;

  TargetLoginTask(CartwheelRequests service, TargetLoginRequestBody body, long id) {
    this.service = service;
    this.body = body;
    this.id = id;
  }

  @Override
  public void onSessionLoaded() {
    service.api.login(body).enqueue(new TargetLoginCall(id, service.context));
  }
}
