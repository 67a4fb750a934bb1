package com.elvivik.socsav.fragment.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.elvivik.socsav.adapter.my_list.MyListOfferViewHolder;
import com.elvivik.socsav.view.swipe.SwipeTouchHelper;

// Determine when to initiate the swipe actions peek effect for first time users to the My List tab.
// The hint waits for a layout pass, since the list rows may not be populated yet.
final class PeekHintLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Kept package-visible so PeekHintRunnable can reach the fragment's touch helper when it
     * resets the row.
     */
    final MyListFragment fragment;

    PeekHintLayoutListener(final MyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        // Make sure that the RecyclerView has been laid out and is populated with items... also make sure
        // that there is more than one item in the list before attempting the hint
        if (fragment.offersView != null && fragment.offersView.getChildCount() > 1) {
            // get the second element and its view holder, show the item peeking, then reset the item
            final View infoView = fragment.offersView.getChildAt(1);
            if (infoView != null) {
                final RecyclerView.ViewHolder holder = fragment.offersView.getChildViewHolder(infoView);
                // Rows of other holder types cannot be swiped, so the hint waits for a layout
                // where the second row is an offer.
                if (holder instanceof MyListOfferViewHolder) {
                    // slide the row open a little to show the swipe actions
                    final SwipeTouchHelper touchHelper = fragment.itemTouchHelper;
                    touchHelper.select(holder, 1);
                    touchHelper.dx = -1.0f;
                    touchHelper.applySwipe(holder);

                    // remember that the hint was shown so it only shows once
                    fragment.preferences.preferences.edit().putBoolean("hasPeekedAtMyListActions", true).apply();

                    // Wait a moment and then swipe the item back to normal
                    holder.itemView.postDelayed(PeekHintRunnable.create(this), 750L);
                    // Removed only after the hint has run, so every earlier layout pass gets
                    // another chance to show it.
                    fragment.offersView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        }
    }
}
