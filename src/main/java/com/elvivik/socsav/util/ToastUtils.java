/*
 * Shows custom error and success toasts at the bottom center, inflated with a Holo light dialog
 * theme over the application context. Error toasts share a static timestamp, so a new one is
 * dropped if another appeared within the last two seconds, while success toasts are never
 * throttled.
 */
package com.elvivik.socsav.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;

public final class ToastUtils {

    /**
     * Holds the time of the last error toast, and starting at zero lets the first error show.
     */
    private static long lastShownMillis = 0; // NOPMD
    private static long minIntervalMillis = 2000; // NOPMD

    /**
     * Shows a standard "we have network problems" error to the user.
     */
    public static void showNoNetworkError() {
        showError(R.string.no_network_error_title, R.string.no_network_error_message);
    }

    /**
     * Shows an error toast with just a title.
     *
     * @param titleId int
     */
    public static void showErrorTitle(int titleId) {
        // A message id of 0 makes showError hide the message line.
        showError(titleId, 0);
    }

    /**
     * Shows an error toast.
     *
     * @param titleId   int
     * @param messageId int
     */
    public static void showError(int titleId, int messageId) {
        // The gap must be strictly longer than the interval: with the last toast at 10000 ms, a
        // call at 12000 is dropped and one at 12001 is shown.
        if (lastShownMillis + minIntervalMillis < System.currentTimeMillis()) {
            // Wrapping the application context applies the dialog theme to the inflated layout
            // without needing an activity.
            ContextThemeWrapper context = new ContextThemeWrapper(SocialSavingsApplication.getAppContext(),
                    android.R.style.Theme_Holo_Light_Dialog);
            @SuppressLint("InflateParams") View toastLayout = LayoutInflater.from(context).inflate(R.layout.error_toast,
                    null);

            TextView title = (TextView) toastLayout.findViewById(R.id.error_toast_title);
            title.setText(titleId);

            TextView message = (TextView) toastLayout.findViewById(R.id.error_toast_message);
            if (messageId != 0) {
                message.setVisibility(View.VISIBLE);
                message.setText(messageId);
            } else {
                message.setVisibility(View.GONE);
            }

            // The timestamp changes only when a toast is actually shown, so dropped calls do not
            // extend the quiet period.
            lastShownMillis = System.currentTimeMillis();
            showToast(context, toastLayout, Toast.LENGTH_LONG);
        }
    }

    /**
     * Show a short success toast.
     *
     * @param message message
     */
    @SuppressLint("InflateParams")
    public static void showSuccess(String message) {
        ContextThemeWrapper context = new ContextThemeWrapper(SocialSavingsApplication.getAppContext(),
                android.R.style.Theme_Holo_Light_Dialog);

        // The root of the success layout is itself a TextView, which the cast on the next line
        // relies on.
        View toastLayout = LayoutInflater.from(context).inflate(R.layout.success_toast, null);
        ((TextView) toastLayout).setText(message);
        showToast(context, toastLayout, Toast.LENGTH_SHORT);
    }

    /**
     * Show a long success toast.
     *
     * @param message message
     */
    @SuppressLint("InflateParams")
    public static void showLongSuccess(String message) {
        ContextThemeWrapper context = new ContextThemeWrapper(SocialSavingsApplication.getAppContext(),
            android.R.style.Theme_Holo_Light_Dialog);

        View toastLayout = LayoutInflater.from(context).inflate(R.layout.success_toast, null);
        ((TextView) toastLayout).setText(message);
        showToast(context, toastLayout, Toast.LENGTH_LONG);
    }

    private static void showToast(Context context, View toastLayout, int duration) {
        // The vertical offset comes from a dimension resource and is converted to whole pixels.
        int yOff = context.getResources().getDimensionPixelOffset(R.dimen.toast_y_offset);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, yOff);
        toast.setView(toastLayout);
        toast.setDuration(duration);
        toast.show();
    }
}
