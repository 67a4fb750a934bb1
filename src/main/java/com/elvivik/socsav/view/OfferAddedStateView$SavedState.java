/*
 * Saves OfferAddedStateView's added flag in a parcel as a single byte after the base view state,
 * and reads it back in the same order.
 */
package com.elvivik.socsav.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class OfferAddedStateView$SavedState extends View.BaseSavedState {

    public static final Creator<OfferAddedStateView$SavedState> CREATOR = new OfferAddedStateViewSavedStateCreator();
    boolean added;

    // Used by the parcel creator
    OfferAddedStateView$SavedState(final Parcel in, final byte unused) {
        this(in);
    }

    OfferAddedStateView$SavedState(final Parcelable superState) {
        super(superState);
    }

    private OfferAddedStateView$SavedState(final Parcel in) {
        super(in);
        // Only the byte 1 reads as true, matching writeToParcel, which writes 1 or 0.
        added = in.readByte() == 1;
    }

    @Override public void writeToParcel(final Parcel out, final int flags) {
        super.writeToParcel(out, flags);
        out.writeByte((byte) (added ? 1 : 0));
    }
}
