/*
 * Background task that logs the user out: it signs out of Facebook, clears AuthManager and
 * FacebookProfile in memory, and starts clearing the barcode on a wearable. It always returns
 * true.
 */
package com.elvivik.socsav.auth;

import android.content.Context;
import android.os.AsyncTask;

import com.facebook.login.LoginManager;
import com.elvivik.socsav.facebook.FacebookProfile;
import com.elvivik.socsav.wear.ClearBarcodeTask;
import com.elvivik.socsav.wear.WearApiConnection;

public class LogoutTask extends AsyncTask<Object, Object, Boolean> {
    public Context context;

    @Override
    protected Boolean doInBackground(Object... objects) {
        LoginManager.getInstance().logOut();
        // Only in-memory state is cleared here; saved preferences are left as they are.
        AuthManager.reset();
        FacebookProfile.reset();
        // The watch no longer shows the signed-out user's barcode.
        new ClearBarcodeTask(new WearApiConnection(context)).execute();
        return Boolean.TRUE;
    }

    public LogoutTask(Context context) {
        this.context = context;
    }
}
