/*
 * Deferred category fetch: when the session has loaded, it requests the category list. The
 * response goes to GetCategoryListCall with the stored id and service context.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.GetCategoryListCall;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;

final class CategoriesTask implements SessionLoadListener {

  final CartwheelRequests service;
  final long id;

  CategoriesTask(CartwheelRequests service, long id) {
    this.service = service;
    this.id = id;
  }

  @Override
  public void onSessionLoaded() {
    service.api.getCategories().enqueue(new GetCategoryListCall(id, service.context));
  }
}
