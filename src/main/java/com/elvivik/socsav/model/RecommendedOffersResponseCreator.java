/*
 * Recreates RecommendedOffersResponse from a parcel by calling its Parcel constructor, and builds
 * arrays of it for Parcel.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendedOffersResponseCreator implements Parcelable.Creator<RecommendedOffersResponse> {
	public RecommendedOffersResponse createFromParcel(Parcel in) {
		return new RecommendedOffersResponse(in);
	}

	public RecommendedOffersResponse[] newArray(int size) {
		return new RecommendedOffersResponse[size];
	}
}
