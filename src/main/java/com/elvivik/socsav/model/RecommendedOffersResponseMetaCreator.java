/*
 * Acts as CREATOR for RecommendedOffersResponse.Meta, rebuilding it through Meta(Parcel) and
 * sizing Meta arrays.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.model.RecommendedOffersResponse.Meta;

final class RecommendedOffersResponseMetaCreator implements Parcelable.Creator<Meta> {
	public Meta createFromParcel(Parcel in) {
		return new Meta(in);
	}

	public Meta[] newArray(int size) {
		return new Meta[size];
	}
}
