/*
 * Rebuilds HttpRequest from a Parcel through its protected constructor, reachable from this
 * package, and allocates HttpRequest arrays.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

final class HttpRequestCreator implements Parcelable.Creator<HttpRequest> {
    @Override
    public final HttpRequest createFromParcel(final Parcel source) {
        return new HttpRequest(source);
    }

    @Override
    public final HttpRequest[] newArray(final int size) {
        return new HttpRequest[size];
    }
}
