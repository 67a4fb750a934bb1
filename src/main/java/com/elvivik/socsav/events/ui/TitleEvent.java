package com.elvivik.socsav.events.ui;

import com.elvivik.socsav.holder.StringHolder;

/**
 * Asks for a search on an offer's title; it reaches the search handler that takes a StringHolder.
 */
public class TitleEvent extends StringHolder {
    /**
     * StringHolder keeps the title; this class adds nothing.
     */
    public TitleEvent(final String title) {
        super(title);
    }
}
