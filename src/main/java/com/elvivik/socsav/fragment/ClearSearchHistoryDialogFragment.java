package com.elvivik.socsav.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.elvivik.socsav.R;

/**
 * Class responsible for clearing the user search history.
 */
public class ClearSearchHistoryDialogFragment extends DialogFragment {
    /** class tag */
    private static final String TAG = ClearSearchHistoryDialogFragment.class.getSimpleName();

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final DialogInterface.OnClickListener okListener = new ClearSearchHistoryConfirmListener(this);
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.settings_confirm_title_search_suggestions_clear)
                .setMessage(R.string.settings_confirm_message_search_suggestions_clear)
                .setPositiveButton(R.string.settings_clear_search_history_yes, okListener)
                .setNegativeButton(R.string.settings_cancel, null).create();
    }

    /**
     * Shows this dialog if not currently shown.
     * @param fragmentManager the fragment manager to manage this dialog
     */
    public static void showIfNotShown(final FragmentManager fragmentManager) {
        // if the fragment isn't being shown
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            final ClearSearchHistoryDialogFragment dialogFragment = new ClearSearchHistoryDialogFragment();
            dialogFragment.show(fragmentManager, TAG);
        }
    }
}
