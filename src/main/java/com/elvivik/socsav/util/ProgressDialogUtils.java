/*
 * Shows and hides one app-wide progress dialog held in a static field, so showing a new one first
 * dismisses the one before it. The dialog is full-screen and translucent, shows a message in a
 * custom layout and ignores the back and search keys. Nothing is shown when the given context
 * belongs to a finishing activity.
 */
package com.elvivik.socsav.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvivik.socsav.R;

public final class ProgressDialogUtils {

    private static Dialog progressDialog = null;

    public static void show(Context context, String message) {
        dismiss();
        if (!isContextFinishing(context)) {

            progressDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);

            if (!isContextFinishing(context)) {
                View view = LayoutInflater.from(context).inflate(R.layout.custom_progress, null);
                progressDialog.setContentView(view);
                TextView textView  = (TextView) view.findViewById(R.id.customProgressMessage);
                textView.setText(message);
            }

            // Together with setCancelable(false), this keeps the dialog up until dismiss is
            // called.
            progressDialog.setOnKeyListener(new BackKeyListener());
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    private static boolean isContextFinishing(Context context) {
        boolean isFinishing = false;
        // A context that is neither an Activity nor a ContextThemeWrapper around one counts as not
        // finishing.
        if (context instanceof Activity) {
            isFinishing = ((Activity) context).isFinishing();
        } else if (context instanceof ContextThemeWrapper) {
            Context baseContext = ((ContextThemeWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                isFinishing = ((Activity) baseContext).isFinishing();
            }
        }
        return isFinishing;
    }

    public static void dismiss() {
        try {
            // A dialog that is no longer showing keeps its reference until the next show replaces
            // it.
            if (isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            // Failures while dismissing are ignored.
        }
    }

    public static boolean isShowing() {
        return (progressDialog != null && progressDialog.isShowing());
    }
}
