/*
 * Handles the three outcomes of a Facebook login for a LoginActivity by writing into that
 * activity's fields and calling its methods. On success it goes on only once publish_actions has
 * been answered either way. It then shows a loading dialog, builds a Credential from the Facebook
 * user id when the credentials API is enabled, and navigates on. On cancel it resumes with any
 * token that is still current, and on error it shows the exception message.
 */
package com.elvivik.socsav.activity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.credentials.Credential;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.util.ProgressDialogUtils;
import com.elvivik.socsav.util.UiUtils;

final class FacebookLoginCallback implements FacebookCallback<LoginResult>{
    final LoginActivity activity;

    FacebookLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(LoginResult fbLoginResult) {
        AccessToken accessToken = fbLoginResult.getAccessToken();
        // Continue only once publish_actions has been either granted or declined
        if (accessToken.getPermissions().contains("publish_actions") || accessToken.getDeclinedPermissions().contains("publish_actions")) {
            ProgressDialogUtils.show(activity, activity.getString(R.string.loading));
            if (SocialSavingsApplication.isCredentialsApiEnabled()) {
                String userId = accessToken.getUserId();
                activity.credential = new Credential.Builder(userId).setAccountType("https://www.facebook.com").build();
            }
            activity.navigateAfterLogin();
        } else {
            // Without an answer for publish_actions, nothing is shown and no navigation happens;
            // this flag is the only change left on the activity.
            activity.publishPermissionPending = true;

        }
    }

    @Override
    public final void onCancel() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A cancel with no current token does nothing at all, so no loading dialog appears.
        if (accessToken != null) {
            if (activity.userSession.loginType.equals("invalid")) {
                activity.credential = new Credential.Builder(accessToken.getUserId()).setAccountType("https://www.facebook.com").build();
            }
            ProgressDialogUtils.show(activity, activity.getString(R.string.loading));
            activity.authService.loginFacebook();
        }
    }

    @Override
    public final void onError(FacebookException exception) {
        UiUtils.showTextDialog(activity, exception.getMessage(), R.string.error_title_oops);
    }
}
