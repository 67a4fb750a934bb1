package com.elvivik.socsav.events.navigation;

import com.elvivik.socsav.holder.HttpRequestHolder;
import com.elvivik.socsav.model.HttpRequest;

/**
 * Asks for a friend's details by the friend's request; it reaches the handler that takes an
 * HttpRequestHolder.
 */
public class ShowFriendDetailsEvent extends HttpRequestHolder {
    /**
     * HttpRequestHolder keeps the request; this class adds no state.
     */
    public ShowFriendDetailsEvent(final HttpRequest request) {
        super(request);
    }
}
