/*
 * Parcelable creator behind Location.CREATOR; it rebuilds a Location from a Parcel or makes a
 * typed array.
 */
package com.elvivik.socsav.api.target.model;

import android.os.Parcel;
import android.os.Parcelable;

final class LocationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new Location(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Location[size];
    }
}
