/*
 * Holds one HttpRequest in a public final field set once by the constructor.
 */
package com.elvivik.socsav.holder;

import com.elvivik.socsav.model.HttpRequest;

public class HttpRequestHolder {
    public final HttpRequest request;

    public HttpRequestHolder(HttpRequest request) {
        this.request = request;
    }
}
