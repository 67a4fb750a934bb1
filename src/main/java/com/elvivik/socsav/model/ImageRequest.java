/*
 * Parcels exactly like HttpRequest; its own CREATOR makes readParcelable return an ImageRequest
 * rather than a plain HttpRequest.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;

/**
 * A specialization of {@link HttpRequest} for retrieving images.
 */
public class ImageRequest extends HttpRequest {

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
    }

    protected ImageRequest(final Parcel in) {
        super(in);
    }

    public static final Creator<ImageRequest> CREATOR = new ImageRequestCreator();
}
