package com.elvivik.socsav.view;

/**
 * Common interface for setting the content view of an activity.
 */
public interface ActivityContentSetter {

    /**
     * Sets the content view of the given {@code activity} to the given layout resource.
     */
    void setContentView(android.support.v7.app.AppCompatActivity activity, int layoutResId);

    // -----------------------------------------------------------------------------------------------------------------
    // Constants

    /** Default content setter used, simply calls {@link android.app.Activity#setContentView}. */
    ActivityContentSetter DEFAULT_SETTER = DefaultContentSetter.getInstance();
}
