package com.elvivik.socsav.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link Parcelable.Creator} implementation used for saving/restoring the {@link OfferAddedStateView.SavedState} via
 * an {@link android.os.Parcel Parcel}.
 */
final class OfferAddedStateViewSavedStateCreator implements Parcelable.Creator<OfferAddedStateView$SavedState> {
    /**
     * Reads back the saved state; fields are read in the order the SavedState wrote them.
     */
    @Override
    public final OfferAddedStateView$SavedState createFromParcel(Parcel in) {
        return new OfferAddedStateView$SavedState(in, (byte) 0);
    }

    @Override
    public final OfferAddedStateView$SavedState[] newArray(int size) {
        return new OfferAddedStateView$SavedState[size];
    }
}
