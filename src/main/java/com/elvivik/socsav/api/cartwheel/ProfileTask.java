/*
 * Deferred profile fetch, sent when the session has loaded. The reply goes to GetMyProfile, built
 * from the stored id and service context.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.GetMyProfile;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;

final class ProfileTask implements SessionLoadListener {

  final CartwheelRequests service;
  final long id;

  ProfileTask(CartwheelRequests service, long id) {
    this.service = service;
    this.id = id;
  }

  @Override
  public void onSessionLoaded() {
    service.api.getMyProfile().enqueue(new GetMyProfile(id, service.context));
  }
}
