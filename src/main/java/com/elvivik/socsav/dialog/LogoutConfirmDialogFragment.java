/*
 * Builds the logout confirmation alert. The yes button is wired to LogoutConfirmClickListener,
 * which posts the logout event, and the cancel button has no listener, so it only closes the
 * dialog. showIfNotShown adds at most one instance under the class-name tag. The onAttach and
 * onDetach overrides only call the parent.
 */
package com.elvivik.socsav.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.elvivik.socsav.R;

/**
 * Fragment confirming if the user wants to log out.
 */
public class LogoutConfirmDialogFragment extends DialogFragment {
    /**
     * Simple class name, used as the fragment tag for the duplicate check.
     */
    private static final String tag = LogoutConfirmDialogFragment.class.getSimpleName();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new listener is made for each dialog built and is tied to this fragment.
        LogoutConfirmClickListener clickListener = new LogoutConfirmClickListener(this);

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.settings_confirm_title_account_logout)
                .setMessage(R.string.settings_confirm_message_account_logout)
                .setPositiveButton(R.string.settings_account_logout_yes, clickListener)
                .setNegativeButton(R.string.settings_cancel, null)
                .create();
    }

    /**
     * Show this dialog if not currently shown.
     */
    public static void showIfNotShown(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(tag) == null) {
            LogoutConfirmDialogFragment df = new LogoutConfirmDialogFragment();
            df.show(fragmentManager, tag);
        }
    }
}
