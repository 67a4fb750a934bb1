/*
 * Deferred help-questions request: when the session has loaded, it fetches the questions and
 * delivers the result straight to the caller-supplied raw Retrofit callback.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;

import retrofit2.Callback;

public final class GetHelpQuestionsTask implements SessionLoadListener {
  final CartwheelRequests service;
  final Callback callback;

  public GetHelpQuestionsTask(CartwheelRequests service, Callback callback) {
    this.service = service;
    this.callback = callback;
  }

  @Override
  public void onSessionLoaded() {
    service.api.getHelpQuestions().enqueue(callback);
  }
}
