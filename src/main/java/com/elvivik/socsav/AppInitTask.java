/*
 * Background startup work: fetches the advertising ID through AuthManager, then starts the mobile
 * ad tracker, with no result.
 */
package com.elvivik.socsav;

import android.os.AsyncTask;

import com.elvivik.socsav.auth.AuthManager;

final class AppInitTask extends AsyncTask
{
    final SocialSavingsApplication application;

    private AppInitTask(SocialSavingsApplication application)
    {
        this.application = application;
    }

    AppInitTask(SocialSavingsApplication application, byte unused)
    {
        this(application);
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
    }

    protected final Object doInBackground(Object[] params)
    {
        return initialize();
    }

    /**
     * Runs on the worker thread; the ID fetch comes before tracker setup, and the returned value
     * is always null.
     */
    private static Void initialize()
    {
        AuthManager.getInstance().fetchAdvertisingId(SocialSavingsApplication.getAppContext());
        SocialSavingsApplication.initMobileAdTracker();
        return null;
    }
}
