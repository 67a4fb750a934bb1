package com.elvivik.socsav.fragment;

import android.content.DialogInterface;

/**
 * Response to the click listener.
 */
final class ClearSearchHistoryConfirmListener implements DialogInterface.OnClickListener {
    /** the dialog fragment */
    final ClearSearchHistoryDialogFragment fragment;

    /**
     * Create a new {@link ClearSearchHistoryConfirmListener}.
     * @param fragment the given dialog fragment.
     */
    ClearSearchHistoryConfirmListener(ClearSearchHistoryDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Database work runs on a new thread so the UI thread does not block. Each tap of Yes
        // starts a new thread.
        new Thread(ClearSearchHistoryRunnable.getInstance()).start();
    }
}
