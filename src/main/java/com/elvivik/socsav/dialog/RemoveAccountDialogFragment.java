/*
 * Confirms removal of an account passed in by newInstance. onCreate reads the Account, and
 * RemoveAccountDialogFragmentInjector sets the collaborator fields; all are package-visible so
 * RemoveAccountClickListener and FetchAuthTokenTask can read them through this fragment.
 */
package com.elvivik.socsav.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.model.Account;
import com.elvivik.socsav.model.Model;

/**
 * Dialog Fragment for removing account.
 */
public final class RemoveAccountDialogFragment extends DialogFragment {

    Account account;

    /**
     * Written by FetchAuthTokenTask in the background and read again in its onPostExecute.
     */
    String authToken;

    CartwheelRequests cartwheelApi;

    AuthManager accountManager;

    Model model;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.a().inject(this);
        account = getArguments().getParcelable("keyAccount");
        // Without an account no dialog is made, so onCreateDialog, which reads it, does not run.
        if (account == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    /**
     * Title and message come from account.removeAccount; both buttons share one listener that
     * switches on the button, and since the dialog is not cancelable, RemoveAccountKeyListener
     * handles back instead.
     */
    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        RemoveAccountClickListener clickListener = new RemoveAccountClickListener(this);

        builder.setTitle(account.removeAccount.removeTitle)
                .setMessage(account.removeAccount.removeCopy)
                .setPositiveButton(R.string.remove, clickListener)
                .setNegativeButton(android.R.string.cancel, clickListener)
                .setCancelable(false)
                .setOnKeyListener(new RemoveAccountKeyListener(this));
        return builder.create();
    }

    /**
     * Stores the account under "keyAccount", the key onCreate reads.
     */
    public static RemoveAccountDialogFragment newInstance(Account account) {
        RemoveAccountDialogFragment fragment = new RemoveAccountDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("keyAccount", account);
        fragment.setArguments(args);
        return fragment;
    }
}
