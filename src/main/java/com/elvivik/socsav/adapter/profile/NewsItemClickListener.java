/*
 * Callback that receives the news item whose history row was tapped.
 */
package com.elvivik.socsav.adapter.profile;

import com.elvivik.socsav.model.NewsItem;

public interface NewsItemClickListener {
    void onItemClick(NewsItem newsItem);
}
