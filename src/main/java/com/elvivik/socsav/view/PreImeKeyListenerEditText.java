/*
 * EditText that offers each pre-IME key event to an optional listener before the normal handling
 * runs.
 */
package com.elvivik.socsav.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class PreImeKeyListenerEditText extends EditText {

    private EditTextKeyPreImeListener preImeKeyListener;

    public PreImeKeyListenerEditText(final Context context) {
        super(context);
    }

    public PreImeKeyListenerEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public PreImeKeyListenerEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This four-argument constructor relies on an EditText constructor that exists only from
     * Lollipop, as the TargetApi annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PreImeKeyListenerEditText(final Context context, final AttributeSet attrs, final int defStyleAttr,
        final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onKeyPreIme(final int keyCode, final KeyEvent event) {
        // With no listener, handled stays false and the default handling runs. A listener that
        // returns true skips super.onKeyPreIme through the short-circuiting ||, and so consumes
        // the event entirely.
        boolean handled = false;
        if (preImeKeyListener != null) {
            handled = preImeKeyListener.onEditTextKeyPreIme(keyCode, event);
        }

        return handled || super.onKeyPreIme(keyCode, event);
    }

    /**
     * Passing null removes the listener and restores the default pre-IME handling.
     */
    public void setPreImeKeyListener(final EditTextKeyPreImeListener preImeKeyListener) {
        this.preImeKeyListener = preImeKeyListener;
    }
}
