package com.elvivik.socsav.view;

import android.view.KeyEvent;

/**
 * Receives key events of an edit text before they reach the input method.
 */
public interface EditTextKeyPreImeListener {
    /**
     * Returns true once the key event has been handled.
     */
    boolean onEditTextKeyPreIme(int keyCode, KeyEvent event);
}
