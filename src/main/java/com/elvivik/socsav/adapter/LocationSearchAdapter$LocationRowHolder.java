/*
 * Holds one location search row. ButterKnife binds the name and address views, and the adapter
 * stores the row's Location on each bind. A click listener, set once in the constructor, reports
 * the stored location. Because location is read at click time, a recycled row reports whatever it
 * was last bound to.
 */
package com.elvivik.socsav.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.instore.LocationSelectionListener;
import com.elvivik.socsav.R;

class LocationSearchAdapter$LocationRowHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.location_name)
    TextView name;

    @BindView(R.id.location_address)
    TextView address;

    /**
     * Set by the adapter in onBindViewHolder; null until the first bind.
     */
    Location location;
    LocationSelectionListener selectListener;

    public LocationSearchAdapter$LocationRowHolder(View itemView, LocationSelectionListener selectListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.selectListener = selectListener;
        itemView.setOnClickListener(LocationRowClickListener.create(this, selectListener));
    }

    // Row click: hands the row's location to the listener, if one is set
    static void onRowClicked(LocationSearchAdapter$LocationRowHolder holder, LocationSelectionListener listener) {
        if (holder.selectListener != null) {
            listener.onLocationSelected(holder.location);
        }
    }
}
