/*
 * Rebuilds ImageRequest from a Parcel through its protected constructor and allocates arrays for
 * ImageRequest.CREATOR.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageRequestCreator implements Parcelable.Creator<ImageRequest> {
    @Override
    public final ImageRequest createFromParcel(final Parcel source) {
        return new ImageRequest(source);
    }

    @Override
    public final ImageRequest[] newArray(final int size) {
        return new ImageRequest[size];
    }
}
