/*
 * The title and text are read once in onCreate. onCreateDialog uses them to build a non-cancelable
 * alert whose buttons share one MergeSuggestionClickListener and whose back key is handled by
 * MergeSuggestionKeyListener. showIfNotShown adds at most one instance under a fixed tag.
 */
package com.elvivik.socsav.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.util.UiUtils;

/**
 * Suggests merging accounts, using the merge suggestion title and text from the model.
 * Dismisses itself when either of them is blank.
 */
public final class MergeSuggestionDialogFragment extends DialogFragment {

    private String suggestText;
    private String suggestTitle;
    private Model model;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // model is private and set only here, so it always takes the singleton.
        if (model == null) {
            model = Model.getInstance();
        }
        suggestText = model.getMergeSuggestText();
        suggestTitle = model.getMergeSuggestTitle();
        // A title or text that UiUtils.isBlank reports as blank triggers dismiss before the dialog
        // is built.
        if (UiUtils.isBlank(suggestText) || UiUtils.isBlank(suggestTitle)) {
            dismiss();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        MergeSuggestionClickListener clickListener = new MergeSuggestionClickListener(this);
        // The positive button reuses the action_settings label.
        builder.setTitle(suggestTitle).setMessage(suggestText)
                .setPositiveButton(R.string.action_settings, clickListener)
                .setNegativeButton(android.R.string.cancel, clickListener)
                .setCancelable(false).setOnKeyListener(new MergeSuggestionKeyListener(this));
        return builder.create();
    }

    /**
     * Show this dialog if not currently shown.
     */
    public static void showIfNotShown(FragmentManager fragmentManager) {
        // The cast has no effect on the null test: any fragment under this tag prevents a new one.
        if ((MergeSuggestionDialogFragment) fragmentManager.findFragmentByTag("MergeSuggestionDialog") == null) {
            MergeSuggestionDialogFragment df = new MergeSuggestionDialogFragment();
            df.show(fragmentManager, "MergeSuggestionDialog");
        }
    }
}
