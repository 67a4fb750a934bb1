/*
 * Shows the merge dialog built from the merge sign-in result held by the injected model. onCreate
 * injects the model and the request API, then reads the result and its first merge profile; if
 * there is no result, it finishes the host activity. onCreateDialog formats the profile's total
 * savings as US currency into the message and wires both buttons to one MergeAccountClickListener,
 * which reads this fragment's fields. Back dismisses through MergeAccountKeyListener, although the
 * dialog is non-cancelable.
 */
package com.elvivik.socsav.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.model.Account;
import com.elvivik.socsav.model.MergeProfile;
import com.elvivik.socsav.model.MergeSignInResult;
import com.elvivik.socsav.model.Model;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Shows the account found at sign-in with its savings and spots earned.
 * Choosing merge sends a merge request to the server.
 */
public final class MergeAccountDialogFragment extends DialogFragment {

    /**
     * Package-private so the injector and the click listener in this package can reach them.
     */
    MergeSignInResult mergeSignInResult;
    Model model;
    CartwheelRequests cartwheelApi;

    private MergeProfile mergeProfile;
    private Account loggedInAccount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.get().inject(this);

        mergeSignInResult = model.getMergeSignInResult();
        // On this path mergeProfile stays null, so onCreateDialog passes a null message.
        if (mergeSignInResult == null) {
            // No merging to do, leave.
            getActivity().finish();
            return;
        }
        mergeProfile = mergeSignInResult.mergeProfiles.get(0);

        // If several accounts are flagged loggedInUser, the last one in the list is kept.
        for (Account account : model.getMyProfile().activeAccounts) {
            if (account.loggedInUser) {
                this.loggedInAccount = account;
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        MergeAccountClickListener clickListener = new MergeAccountClickListener(this);
        AlertDialog.Builder futureBuilder =
                builder.setTitle(R.string.found_account_title);
        String message = null;
        // Example: totalUserSavings of 12.5 formats as $12.50 under Locale.US, which then fills
        // the string resource together with spotsEarned.
        if (mergeProfile != null && mergeProfile.totalUserSavings != null) {
            String amount = NumberFormat.getCurrencyInstance(Locale.US)
                    .format(mergeProfile.totalUserSavings);
            message = getResources().getString(R.string.account_merge_dialog, amount, mergeProfile.spotsEarned);
        }
        // setCancelable(false) blocks outside taps and the default back handling, and the key
        // listener adds back-to-dismiss again.
        futureBuilder.setMessage(message)
                .setPositiveButton(R.string.merge_button, clickListener)
                .setNegativeButton(android.R.string.cancel, clickListener)
                .setCancelable(false).setOnKeyListener(new MergeAccountKeyListener(this));
        return builder.create();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Falls back to the Model singleton if injection left model null.
        if (model == null) {
            model = Model.getInstance();
        }
    }

    /**
     * Generate a new instance of MergeAccountDialogFragment containing bundled arguments.
     * @param mergeResult the arguments to pass to the new fragment
     * @return the new fragment passed to the caller
     */
    public static MergeAccountDialogFragment newInstance(MergeSignInResult mergeResult) {
        MergeAccountDialogFragment f = new MergeAccountDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("keyMergeSignInResult", mergeResult);
        f.setArguments(args);
        return f;
    }
}
