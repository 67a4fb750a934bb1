package com.elvivik.socsav.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Logs each API call and the status it got back.
 */
public final class ApiInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    // proceed throws IOException when the call fails, so failed calls are never logged here.
    Response response = chain.proceed(request);
    Timber.d("%s %s -> %d", request.method(), request.url(), response.code());
    return response;
  }
}
