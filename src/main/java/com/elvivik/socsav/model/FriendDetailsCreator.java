/*
 * Rebuilds FriendDetails from a Parcel through its package-private constructor and allocates
 * arrays of the requested size.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FriendDetailsCreator implements Parcelable.Creator<FriendDetails> {
    @Override
    public final FriendDetails createFromParcel(final Parcel source) {
        return new FriendDetails(source);
    }

    @Override
    public final FriendDetails[] newArray(final int size) {
        return new FriendDetails[size];
    }
}
