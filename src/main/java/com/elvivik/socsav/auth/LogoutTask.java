package com.elvivik.socsav.auth;

import android.content.Context;
import android.os.AsyncTask;

import com.facebook.login.LoginManager;
import com.elvivik.socsav.facebook.FacebookProfile;

/**
 * Logs out of Facebook before clearing AuthManager and FacebookProfile, so no later token read
 * sees the old Facebook session.
 */
public class LogoutTask extends AsyncTask<Object, Object, Boolean> {
    public Context context;

    @Override
    protected Boolean doInBackground(Object... objects) {
        LoginManager.getInstance().logOut();
        AuthManager.reset();
        FacebookProfile.reset();
        return Boolean.TRUE;
    }

    public LogoutTask(Context context) {
        this.context = context;
    }
}
