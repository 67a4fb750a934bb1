/*
 * Deferred badge lookup: when the session has loaded, it requests the badge by badgeId. The result
 * goes to GetBadgeDetailsCall along with the stored id, service context and badgeId.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;

public final class BadgeTask implements SessionLoadListener {
  final CartwheelRequests service;
  final String badgeId;
  final long id;

  public BadgeTask(CartwheelRequests service, String badgeId, long id) {
    this.service = service;
    this.badgeId = badgeId;
    this.id = id;
  }

  @Override
  public void onSessionLoaded() {
    service.api.getBadge(badgeId)
        .enqueue(new com.elvivik.socsav.api.cartwheel.calls.GetBadgeDetailsCall(id,
            service.context, badgeId));
  }
}
