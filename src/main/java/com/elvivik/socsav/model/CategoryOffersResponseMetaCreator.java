/*
 * Supplies CategoryOffersResponseMeta.CREATOR: it builds each instance from a Parcel through the
 * package-private constructor and allocates arrays of the requested size.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoryOffersResponseMetaCreator implements Parcelable.Creator<CategoryOffersResponseMeta> {
    @Override
    public final CategoryOffersResponseMeta createFromParcel(final Parcel source) {
        return new CategoryOffersResponseMeta(source);
    }

    @Override
    public final CategoryOffersResponseMeta[] newArray(final int size) {
        return new CategoryOffersResponseMeta[size];
    }
}
