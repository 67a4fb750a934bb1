/*
 * Rebuilds CategoryOffersResponse objects from a Parcel through the Parcel constructor, and makes
 * arrays of them, for the CREATOR field.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoryOffersResponseCreator implements Parcelable.Creator<CategoryOffersResponse> {
    @Override
    public final CategoryOffersResponse createFromParcel(final Parcel source) {
        return new CategoryOffersResponse(source);
    }

    @Override
    public final CategoryOffersResponse[] newArray(final int size) {
        return new CategoryOffersResponse[size];
    }
}
