/*
 * Parcelable creator for MapOfferInfoView$SavedState: createFromParcel hands the Parcel to the
 * state's constructor, and newArray allocates typed arrays of the requested size.
 */
package com.elvivik.socsav.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link android.os.Parcelable.Creator} for {@link MapOfferInfoView.SavedState}.
 */
final class MapOfferInfoViewSavedStateCreator implements Parcelable.Creator<MapOfferInfoView$SavedState> {
    @Override
    public final MapOfferInfoView$SavedState createFromParcel(Parcel in) {
        return new MapOfferInfoView$SavedState(in, (byte) 0);
    }

    @Override
    public final MapOfferInfoView$SavedState[] newArray(int size) {
        return new MapOfferInfoView$SavedState[size];
    }
}
