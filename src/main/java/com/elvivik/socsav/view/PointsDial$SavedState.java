/*
 * Keeps a PointsDial's progress across instance state by writing it as a float after the base view
 * state.
 */
package com.elvivik.socsav.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class PointsDial$SavedState extends View.BaseSavedState {

    public static final Creator<PointsDial$SavedState> CREATOR = new PointsDialSavedStateCreator();

    float progress;

    // Used by the parcel creator
    PointsDial$SavedState(final Parcel in, final byte unused) {
        this(in);
    }

    PointsDial$SavedState(final Parcelable parentState) {
        super(parentState);
    }

    private PointsDial$SavedState(final Parcel in) {
        super(in);

        // The float is read after super(in) so the parcel position matches writeToParcel's order.
        progress = in.readFloat();
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        super.writeToParcel(out, flags);

        out.writeFloat(progress);
    }
}
