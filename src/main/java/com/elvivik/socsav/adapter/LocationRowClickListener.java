/*
 * Handles a click on a location search row by passing its holder and the LocationSelectionListener
 * captured at creation to the static LocationSearchAdapter$LocationRowHolder.onRowClicked, which
 * does the work.
 */
package com.elvivik.socsav.adapter;

import android.view.View;

import com.elvivik.socsav.instore.LocationSelectionListener;

final class LocationRowClickListener implements View.OnClickListener
{
    private final LocationSelectionListener item;
    private final LocationSearchAdapter$LocationRowHolder holder;

    private LocationRowClickListener(LocationSearchAdapter$LocationRowHolder holder, LocationSelectionListener item)
    {
        this.holder = holder;
        this.item = item;
    }

    public static View.OnClickListener create(LocationSearchAdapter$LocationRowHolder holder, LocationSelectionListener item)
    {
        return new LocationRowClickListener(holder, item);
    }

    @Override
    public final void onClick(View v)
    {
        // Both values were fixed when the listener was created, so the row's state is not re-read
        // here.
        LocationSearchAdapter$LocationRowHolder.onRowClicked(holder, item);
    }
}
