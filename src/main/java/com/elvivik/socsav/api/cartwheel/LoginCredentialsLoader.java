/*
 * Callable that picks an id in the same order AuthInterceptor uses: cached token, then merge
 * token, then getOrCreateFacebookId. If the id or the access token is missing, it applies the
 * stored login type to the AuthManager singleton. call returns null on every path.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.PreferenceHelper;

import java.util.concurrent.Callable;

//When no id or access token is available, restore the login type and stored ids from preferences
public final class LoginCredentialsLoader implements Callable {

  private final CartwheelApiHolder holder;

  private LoginCredentialsLoader(CartwheelApiHolder holder) {
    this.holder = holder;
  }

  public static Callable create(CartwheelApiHolder holder) {
    return new LoginCredentialsLoader(holder);
  }

  @Override
  public Object call() {

    AuthManager authManager = AuthManager.getInstance();

    String id;

    if(authManager.hasCachedToken()) {
      id = authManager.getCachedToken();
    }
    else if (authManager.hasMergeToken()) {
      id = authManager.mergeToken;
    }
    else {
      // This passes true, whereas AuthInterceptor and FacebookLoginTask pass false.
      id = authManager.getOrCreateFacebookId(true);
    }

    String accessToken = authManager.getAccessToken();
    boolean hasCreds = id != null && accessToken != null;

    if (!hasCreds) {
      PreferenceHelper user = new PreferenceHelper(SocialSavingsApplication.getAppContext());
      String loginType = user.getString(PreferenceHelper.loginTypeKey);

      // With no stored login type, the AuthManager is left unchanged.
      if(loginType == null) {
        return null;
      }

      switch (loginType) {
        case "FB":
          authManager.loginType = "FB";
          break;
        case "TGT":
          // The TGT case restores cachedToken and the GGL case restores mergeToken, which are
          // exactly the fields the id lookup above checks first.
          authManager.cachedToken = user.getString(PreferenceHelper.tgtUserIdKey);
          authManager.loginType = "TGT";
          break;
        case "GGL":
          authManager.mergeToken = user.getString(PreferenceHelper.googleUserIdKey);
          authManager.loginType = "GGL";
          break;
        // Any other stored value becomes "invalid", which makes AuthInterceptor send only the type
        // and app key.
        default:
          authManager.loginType = "invalid";
          break;
      }

      // Requested again once the type and stored id are set; the value returned is not used here.
      authManager.getAccessToken();
    }

    return null;
  }
}
