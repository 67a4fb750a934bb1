/*
 * Rebuilds MergeProfile from a Parcel through its Parcel constructor and creates MergeProfile
 * arrays for CREATOR.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MergeProfileCreator implements Parcelable.Creator<MergeProfile> {
    @Override
    public final MergeProfile createFromParcel(final Parcel source) {
        return new MergeProfile(source);
    }

    @Override
    public final MergeProfile[] newArray(final int size) {
        return new MergeProfile[size];
    }
}
