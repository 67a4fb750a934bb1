/*
 * Parcelable creator behind Address.CREATOR; it rebuilds an Address from a Parcel or makes a typed
 * array.
 */
package com.elvivik.socsav.api.target.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AddressCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new Address(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Address[size];
    }
}
