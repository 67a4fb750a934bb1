/*
 * Rebuilds a CustomEditTextControl$SavedState from a Parcel using the class loader handed in, and
 * allocates typed arrays of it, for the support library's compat creator callbacks.
 */
package com.elvivik.socsav.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * {@link ParcelableCompatCreatorCallbacks} implementation used to save/restore the
 * {@link CustomEditTextControl.SavedState}.
 */
final class CustomEditTextSavedStateCreator implements ParcelableCompatCreatorCallbacks<CustomEditTextControl$SavedState> {
    @Override
    public final CustomEditTextControl$SavedState createFromParcel(Parcel in, ClassLoader loader) {
        // The loader is passed on so the state's constructor can read loader-dependent values.
        return new CustomEditTextControl$SavedState(in, loader);
    }

    @Override
    public final CustomEditTextControl$SavedState[] newArray(int size) {
        return new CustomEditTextControl$SavedState[size];
    }
}
