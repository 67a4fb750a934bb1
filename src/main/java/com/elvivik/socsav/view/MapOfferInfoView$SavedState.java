/*
 * Carries a MapOfferInfoView's current Offer through a saved-state Parcel, writing it after the
 * base view state and reading it back in the same order.
 */
package com.elvivik.socsav.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.elvivik.socsav.model.Offer;

class MapOfferInfoView$SavedState extends View.BaseSavedState {

    public static final Creator<MapOfferInfoView$SavedState> CREATOR = new MapOfferInfoViewSavedStateCreator();
    Offer offer;

    // Used by the parcel creator
    MapOfferInfoView$SavedState(final Parcel in, final byte unused) {
        this(in);
    }

    MapOfferInfoView$SavedState(final Parcelable superState) {
        super(superState);
    }

    private MapOfferInfoView$SavedState(final Parcel in) {
        super(in);
        // The offer must be read after super(in) has consumed the base state, matching
        // writeToParcel's order, and the Offer class loader is needed to recreate it.
        offer = in.readParcelable(Offer.class.getClassLoader());
    }

    @Override public void writeToParcel(final Parcel out, final int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(offer, flags);
    }
}
