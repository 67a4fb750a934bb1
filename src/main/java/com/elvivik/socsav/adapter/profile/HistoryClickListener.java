/*
 * Forwards a tap on a history row to the adapter's NewsItemClickListener, passing the news item at
 * the row's current position. The adapter creates one of these per bind through create.
 */
package com.elvivik.socsav.adapter.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HistoryClickListener implements View.OnClickListener {
    private final HistoryAdapter adapter;
    private final RecyclerView.ViewHolder holder;

    @Override
    public void onClick(View v) {
        // The position is read at click time. Clicks without a valid position are ignored.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Only news-item rows receive this listener, so the position always indexes newsItems and
        // never the footer.
        adapter.listener.onItemClick(adapter.newsItems.get(position));
    }

    private HistoryClickListener(HistoryAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnClickListener create(HistoryAdapter historyAdapter, RecyclerView.ViewHolder vh) {
        return new HistoryClickListener(historyAdapter, vh);
    }
}
