package com.elvivik.socsav.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * Version of the toolbar that does not show a subtitle; {@code setSubtitle} does nothing.
 */
public class CalligraphyCompatToolbar extends Toolbar {
    /**
     * Inherits all Toolbar behavior except subtitle handling.
     */
    public CalligraphyCompatToolbar(final Context context) {
        super(context);
    }

    public CalligraphyCompatToolbar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CalligraphyCompatToolbar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every subtitle, including null, is ignored, so the toolbar never shows one.
     */
    @Override
    public void setSubtitle(CharSequence title) {

    }
}
