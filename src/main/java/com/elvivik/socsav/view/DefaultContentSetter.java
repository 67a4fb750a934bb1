package com.elvivik.socsav.view;

import android.app.Activity;

/**
 * Default implementation of {@link ActivityContentSetter}, simply calling {@link Activity#setContentView}.
 */
final class DefaultContentSetter implements ActivityContentSetter {
    private static final DefaultContentSetter INSTANCE = new DefaultContentSetter();

    /**
     * Only the shared INSTANCE exists, so DEFAULT_SETTER always refers to this one object.
     */
    private DefaultContentSetter() { /* should only be instantiated via getInstance */ }

    public static ActivityContentSetter getInstance() {
        return INSTANCE;
    }

    @Override
    public final void setContentView(android.support.v7.app.AppCompatActivity activity, int layoutResId) {
        ((Activity) activity).setContentView(layoutResId);
    }
}
