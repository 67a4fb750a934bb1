/*
 * Rebuilds Friend from a Parcel through its package-private constructor and allocates Friend
 * arrays for Friend.CREATOR.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FriendCreator implements Parcelable.Creator<Friend> {
    @Override
    public final Friend createFromParcel(final Parcel source) {
        return new Friend(source);
    }

    @Override
    public final Friend[] newArray(final int size) {
        return new Friend[size];
    }
}
