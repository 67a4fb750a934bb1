/*
 * Rebuilds FriendsResponse from a Parcel through its package-private constructor and creates
 * arrays of it for CREATOR.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FriendsResponseCreator implements Parcelable.Creator<FriendsResponse> {
    @Override
    public final FriendsResponse createFromParcel(final Parcel source) {
        return new FriendsResponse(source);
    }

    @Override
    public final FriendsResponse[] newArray(final int size) {
        return new FriendsResponse[size];
    }
}
