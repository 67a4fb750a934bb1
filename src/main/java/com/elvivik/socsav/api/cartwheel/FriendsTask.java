/*
 * Deferred friends-list request, sent when the session has loaded. The reply is handled by
 * GetMyFriends, created with the stored id and service context.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.GetMyFriends;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;

public final class FriendsTask implements SessionLoadListener {

  final CartwheelRequests service;
  final long id;

  public FriendsTask(CartwheelRequests service, long id) {
    this.service = service;
    this.id = id;
  }

  @Override
  public void onSessionLoaded() {
    service.api.getMyFriends().enqueue(new GetMyFriends(id, service.context));
  }
}
