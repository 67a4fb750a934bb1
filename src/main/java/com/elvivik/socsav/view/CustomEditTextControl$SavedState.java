/*
 * Parcelable state for CustomEditTextControl: the base View state plus a SparseArray in which the
 * control's children store their own states.
 */
package com.elvivik.socsav.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.util.SparseArray;
import android.view.View;

/**
 * Saved state holding the states of the child views of CustomEditTextControl.
 */
class CustomEditTextControl$SavedState extends View.BaseSavedState {
    // creates instances from a Parcel
    public static final Parcelable.Creator<CustomEditTextControl$SavedState> CREATOR;
    SparseArray childStates;

    CustomEditTextControl$SavedState(Parcel in, ClassLoader classLoader) {
        super(in);
        // The read order mirrors writeToParcel: base state first, then the sparse array, with the
        // given class loader used to rebuild the child states.
        this.childStates = in.readSparseArray(classLoader);
    }

    CustomEditTextControl$SavedState(Parcelable superState) {
        super(superState);
        // The array starts empty; onSaveInstanceState fills it, keyed by child view id.
        this.childStates = new SparseArray();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeSparseArray(this.childStates);
    }

    static {
        CREATOR = ParcelableCompat.newCreator(new CustomEditTextSavedStateCreator());
    }
}
