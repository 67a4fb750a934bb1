package com.elvivik.socsav.view;

/**
 * A listener interface for notification that text has been committed to view (via {@link EditableTextView}).
 */
public interface OnTextCommittedListener {
    /**
     * Notification that the text associated with the text view with the given id has been committed, i.e. the user
     * inputted some arbitrary text and wants to save that value for display.
     *
     * @param viewId the id of the view that has committed the text
     * @param text the text that has been committed by {@code view}
     */
    void onTextCommitted(int viewId, CharSequence text);
}
