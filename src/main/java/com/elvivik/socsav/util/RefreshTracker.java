package com.elvivik.socsav.util;

import android.support.v4.widget.SwipeRefreshLayout;

import com.elvivik.socsav.R;

import java.util.ArrayList;
import java.util.List;

public final class RefreshTracker {

    private SwipeRefreshLayout refreshLayout;
    /**
     * Ids are kept as a list, so duplicates are allowed; each add needs a matching remove.
     */
    private List<Long> pendingIds;

    public RefreshTracker(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        pendingIds = new ArrayList<>(1);
        // Sets alternating indicator colours once, at construction.
        this.refreshLayout.setColorSchemeResources(R.color.eden_teal, R.color.eden_red,
                R.color.eden_teal, R.color.eden_red);
    }

    /**
     * Add a request to be tracked.
     *
     * @param id id
     */
    public void addRequest(long id) {
        pendingIds.add(id);
    }

    /**
     * Remove a request (for example, once it has been responded to).
     *
     * @param id id
     */
    public void removeRequest(long id) {
        // Long.valueOf forces removal by value; remove(int) would treat the id as an index.
        // Unknown ids are ignored.
        pendingIds.remove(Long.valueOf(id));

        // Also stops the indicator when an unknown id is removed and nothing was pending.
        if (pendingIds.isEmpty()) {
            // Stop the refresh indicator once nothing is pending
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Check to see how many pending requests are tracked.
     *
     * @return int
     */
    public int pendingCount() {
        return pendingIds.size();
    }
}
