package com.elvivik.socsav.model;

import java.util.List;

/**
 * A page of the user's history feed.
 */
public class NewsItemsResult {
    public List<NewsItem> newsItems;
}
