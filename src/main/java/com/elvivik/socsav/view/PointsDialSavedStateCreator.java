/*
 * Parcelable creator for PointsDial$SavedState: createFromParcel passes the Parcel to the state's
 * constructor, and newArray allocates typed arrays of the requested size.
 */
package com.elvivik.socsav.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link android.os.Parcelable.Creator} for {@link PointsDial.SavedState}.
 */
final class PointsDialSavedStateCreator implements Parcelable.Creator<PointsDial$SavedState> {
    @Override
    public final PointsDial$SavedState createFromParcel(Parcel in) {
        return new PointsDial$SavedState(in, (byte) 0);
    }

    @Override
    public final PointsDial$SavedState[] newArray(int size) {
        return new PointsDial$SavedState[size];
    }
}
