/*
 * Rebuilds OfferSearchResults from a parcel through its package-private constructor, and allocates
 * arrays of it for Parcel.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

final class OfferSearchResultsCreator implements Parcelable.Creator<OfferSearchResults> {
	@Override
	public final OfferSearchResults createFromParcel(Parcel in) {
		return new OfferSearchResults(in);
	}

	@Override
	public final OfferSearchResults[] newArray(int size) {
		return new OfferSearchResults[size];
	}
}
