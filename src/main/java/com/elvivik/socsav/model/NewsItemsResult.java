package com.elvivik.socsav.model;

import java.util.List;

/**
 * A page of the user's history feed.
 */
public class NewsItemsResult {
    public List<NewsItem> newsItems;
    public Meta meta;

    /** The request for the next page, or null on the last page. */
    public HttpRequest getNextPageRequest() {
        // A page without meta counts as the last page, so paging stops there.
        return meta == null ? null : meta.nextPageRequest;
    }

    /** The paging part of the page, as the server sends it. */
    public static class Meta {
        public HttpRequest nextPageRequest;
    }
}
