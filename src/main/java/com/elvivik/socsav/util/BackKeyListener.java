/*
 * Dialog key listener that consumes the back and search keys, so they cannot close the dialog or
 * act on it, and lets every other key pass through.
 */
package com.elvivik.socsav.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_SEARCH:
                return true;

            default:
                return false;
        }
    }
}
