/*
 * Rebuilds InitEventsResponse from a Parcel through its public Parcel constructor and creates
 * arrays of the requested size for CREATOR.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

final class InitEventsResponseCreator implements Parcelable.Creator<InitEventsResponse> {
    @Override
    public final InitEventsResponse createFromParcel(final Parcel source) {
        return new InitEventsResponse(source);
    }

    @Override
    public final InitEventsResponse[] newArray(final int size) {
        return new InitEventsResponse[size];
    }
}
