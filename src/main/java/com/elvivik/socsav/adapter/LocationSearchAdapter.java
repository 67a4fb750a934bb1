/*
 * Lists location search results in a RecyclerView, one row per Location showing its name and
 * formatted address. The selection listener is handed to each holder when the holder is created,
 * not on bind. The holder keeps the bound Location, so a click reports the row's current entry.
 */
package com.elvivik.socsav.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elvivik.socsav.R;
import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.instore.LocationSelectionListener;

import java.util.ArrayList;
import java.util.List;

public final class LocationSearchAdapter extends RecyclerView.Adapter {

    /**
     * The adapter reads this public list directly. The capacity of 40 only presizes it; the list
     * starts empty.
     */
    public List<Location> locations = new ArrayList<>(40);

    private LocationSelectionListener selectListener;

    public LocationSearchAdapter(LocationSelectionListener listener) {
        selectListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LocationSearchAdapter$LocationRowHolder rowHolder = new LocationSearchAdapter$LocationRowHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.location_search_result_row, parent, false), selectListener);
        return rowHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocationSearchAdapter$LocationRowHolder rowHolder = (LocationSearchAdapter$LocationRowHolder) holder;
        Location location = locations.get(position);
        rowHolder.location = location;
        rowHolder.name.setText(location.name);
        // Every Location needs a non-null address, or this line throws a NullPointerException.
        rowHolder.address.setText(location.address.formattedAddress);
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }
}
