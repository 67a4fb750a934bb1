package com.elvivik.socsav.activity;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.elvivik.socsav.R;
import com.elvivik.socsav.util.ProgressDialogUtils;
import com.elvivik.socsav.util.UiUtils;

/**
 * Facebook login result for a returning Facebook user whose token had to be renewed: continues as
 * LoginActivity.onStart does with a valid token.
 */
final class FacebookResumeCallback implements FacebookCallback<LoginResult> {
    final LoginActivity activity;

    FacebookResumeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(LoginResult result) {
        // The loading dialog goes up before the expired offers are removed, and nothing here
        // dismisses it.
        ProgressDialogUtils.show(activity, activity.getString(R.string.loading));
        activity.authService.removeExpiredOffers();
    }

    @Override
    public final void onCancel() {
        // the user stays on the login screen
    }

    @Override
    public final void onError(FacebookException exception) {
        // The user stays on the login screen and can try again after reading the error.
        UiUtils.showTextDialog(activity, exception.getMessage(), R.string.error_title_oops);
    }
}
