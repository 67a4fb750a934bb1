/*
 * OkHttp interceptor that swaps each outgoing request for a copy with JSON Accept and Content-Type
 * headers, a cached User-Agent and an Authorization header built from the injected AuthManager.
 * The login type picks the header form. "invalid" sends just the type and the app key. Otherwise
 * an id is taken from the cached token, then the merge token, then getOrCreateFacebookId, and the
 * full form with id and access token is sent only when both are present.
 */
package com.elvivik.socsav.api.cartwheel;

import android.os.Build;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.ui.common.EnvironmentConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {

  /**
   * Built on first use by userAgent and then returned unchanged.
   */
  private String cachedUserAgent;
  AuthManager session;

  @Override
  public Response intercept(Chain chain) throws IOException {

    Request.Builder builder = chain.request().newBuilder()
      .header("Accept", "application/json;charset=UTF-8")
      .header("Content-Type", "application/json; charset=utf-8")
      .header("User-Agent", userAgent())
    ;

    String auth;

    // session must have been injected and loginType must be non-null, or this line throws.
    // LoginCredentialsLoader sets "invalid" for unrecognised stored types.
    if (session.loginType.equals("invalid")) {
      auth = String.format("TSSLogin type=%s key=%s", "invalid", buildAuthKey());
    }
    else {
      String id;

      if(session.hasCachedToken()) {
        id = session.getCachedToken();
      }
      else if (session.hasMergeToken()) {
        id = session.mergeToken;
      }
      else {
        id = session.getOrCreateFacebookId(false);
      }

      String accessToken = session.peekAccessToken();

      // For example, a cached token with no access token yields the short type-and-key form.
      if (accessToken == null || id == null) {
        auth = String.format("TSSLogin type=%s key=%s", session.loginType, buildAuthKey());
      }
      else {
        auth = String.format(
          "TSSLogin type=%s id=%s access_token=%s key=%s",
          session.loginType,
          id,
          accessToken,
          buildAuthKey()
        );
      }
    }

    builder = builder.header("Authorization", auth);

    Request request = builder.build();

    return chain.proceed(request);
  }

  private String userAgent() {
    if (cachedUserAgent != null) {
      return cachedUserAgent;
    }

    String sv = "2.3.2", device = Build.MODEL, os = Build.VERSION.RELEASE;
    cachedUserAgent = String.format(
        "Cartwheel/%s (%s)",
        sv,
        org.apache.commons.lang3.StringUtils.join(
          new UserAgentPart[] {
            new UserAgentPart("CWPF", "Android"),
            new UserAgentPart("CWBN", "123"),
            new UserAgentPart("CWDM", device),
            new UserAgentPart("CWSV", os),
          },
        ";")
    );

    return cachedUserAgent;
  }

  private static String buildAuthKey() {
    EnvironmentConfig endpoints = SocialSavingsApplication.getAppComponent().getEnvironmentConfig();
    return SocialSavingsApplication.getAppContext().getString(endpoints.getAppKeyResId());
  }
}
