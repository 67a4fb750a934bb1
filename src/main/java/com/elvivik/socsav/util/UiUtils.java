/*
 * UI helpers that hide the soft keyboard, show a simple titled alert with an OK button using
 * resource or plain-text messages, and test strings for blankness.
 */
package com.elvivik.socsav.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class UiUtils {

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        if (imm != null) {
            // The keyboard is closed against the window token of the focused view, so with no
            // focused view nothing happens.
            View view = activity.getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

    }

    public static void showResourceDialog(Context context, int messageResName, int titleResName) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context); // NOPMD
        builder.setTitle(titleResName)
                .setMessage(messageResName)
                .setPositiveButton(android.R.string.ok, OkClickListener.getInstance());

        // The context must be an Activity or this cast throws, and a finishing activity gets no
        // dialog.
        if (!((Activity) context).isFinishing()) {
            builder.create().show();
        }
    }

    public static void showTextDialog(Context context, String messageResName, int titleResName) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context); // NOPMD
        builder.setTitle(titleResName)
                .setMessage(messageResName)
                .setPositiveButton(android.R.string.ok, DismissClickListener.getInstance());

        // The same Activity requirement applies here: the cast throws for any other context.
        if (!((Activity) context).isFinishing()) {
            builder.create().show();
        }
    }

    public static boolean isBlank(String value) {
        // Null, empty and whitespace-only strings count as blank, so "  " returns true while " a "
        // returns false.
        return value == null || "".equalsIgnoreCase(value) || value.trim().length() == 0;
    }
}
