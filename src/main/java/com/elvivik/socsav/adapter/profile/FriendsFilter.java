/*
 * Narrows the adapter's full friend list to the friends whose name contains the typed text,
 * ignoring case. Android's Filter runs performFiltering off the main thread and then calls
 * publishResults on the main thread. publishResults swaps the matches into the adapter's
 * filteredFriends and redraws every row.
 */
package com.elvivik.socsav.adapter.profile;

import android.annotation.SuppressLint;
import android.widget.Filter;

import com.elvivik.socsav.model.Friend;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter for Friends list
 */
final class FriendsFilter extends Filter {

    final FriendsFilterAdapter adapter;

    FriendsFilter(FriendsFilterAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected FilterResults performFiltering(CharSequence constraint) {
        // Both sides are lower-cased so the match ignores case. An empty constraint matches every
        // friend, because every name contains the empty string.
        String charString = constraint.toString().toLowerCase();

        FilterResults filterResults = new FilterResults();
        List<Friend> originalList = adapter.friends;

        // The result can never be larger than the source list, so that size is used as the
        // capacity.
        ArrayList<Friend> filteredList = new ArrayList<>(originalList.size());
        for(Friend friend : originalList) {
            // For example, the text "an" matches both "Daniel" and "ANNA".
            if(friend.getName().toLowerCase().contains(charString)) {
                filteredList.add(friend);
            }
        }
        filterResults.values = filteredList;
        filterResults.count = filteredList.size();

        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        //noinspection unchecked
        adapter.filteredFriends = (ArrayList<Friend>) results.values;
        // The whole list is refreshed because any number of rows may have appeared or disappeared.
        adapter.notifyDataSetChanged();
    }
}
