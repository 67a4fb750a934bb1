/*
 * Rebuilds CheckoutProfile from a Parcel through its protected constructor, which this
 * same-package class can call, and creates arrays.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CheckoutProfileCreator implements Parcelable.Creator<CheckoutProfile> {
    @Override
    public final CheckoutProfile createFromParcel(final Parcel source) {
        return new CheckoutProfile(source);
    }

    @Override
    public final CheckoutProfile[] newArray(final int size) {
        return new CheckoutProfile[size];
    }
}
