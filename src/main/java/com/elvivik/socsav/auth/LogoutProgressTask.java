/*
 * LogoutTask that shows a loading dialog before the logout runs and dismisses it when the task
 * finishes or is cancelled. The context must be a FragmentActivity because getFragmentManager
 * casts it; a null context only skips the dialog.
 */
package com.elvivik.socsav.auth;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.elvivik.socsav.ui.common.LoadingDialogFragment;

public final class LogoutProgressTask extends LogoutTask {

    public LogoutProgressTask(Context context) {
        super(context);
    }

    @Override
    protected final void onPostExecute(Boolean b) {
        super.onPostExecute(b);
        FragmentManager fm = getFragmentManager();
        if (fm != null && null != fm) {
            LoadingDialogFragment.dismissLoadingDialog(fm);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            LoadingDialogFragment.showLoadingDialog(fm);
        }
    }

    @Override
    protected final void onCancelled(Boolean b) {
        // Sends the cancel callback that carries a result to the one without arguments, so the
        // dialog is dismissed along a single path.
        onCancelled();
    }

    private FragmentManager getFragmentManager() {
        FragmentActivity activity = (FragmentActivity) this.context;
        return activity != null ? activity.getSupportFragmentManager() : null;
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            LoadingDialogFragment.dismissLoadingDialog(fm);
        }
    }
}
