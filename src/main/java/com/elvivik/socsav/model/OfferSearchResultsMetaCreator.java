/*
 * Acts as CREATOR for the nested OfferSearchResultsMeta and shares its package so it can reach the
 * meta's package-private Parcel constructor.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.model.OfferSearchResults.OfferSearchResultsMeta;

final class OfferSearchResultsMetaCreator implements Parcelable.Creator<OfferSearchResultsMeta> {
	@Override
	public final OfferSearchResultsMeta createFromParcel(Parcel in) {
		return new OfferSearchResultsMeta(in);
	}

	@Override
	public final OfferSearchResultsMeta[] newArray(int size) {
		return new OfferSearchResultsMeta[size];
	}
}
