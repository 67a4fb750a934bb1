/*
 * Holds one page of offers with its search metadata and user metadata, and flattens all three to
 * an Android Parcel and back. writeToParcel writes offers, then meta, then userMetaData, and the
 * Parcel constructor reads them in that same order. The nested OfferSearchResultsMeta writes its
 * PaginationMeta fields first and its own fields after. Any change to the order on one side must
 * be made on the other, or later values are read from the wrong bytes.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.api.cartwheel.response.UserMetaDataResponse;

import java.util.ArrayList;
import java.util.List;

public class OfferSearchResults implements Parcelable, UserMetaDataResponse {

	public OfferSearchResults() {

	}

	/**
	 * Package-private, so only the creator in this package rebuilds instances from a parcel;
	 * offers starts as an empty list that readList then fills.
	 */
	OfferSearchResults(Parcel in) {
		offers = new ArrayList<Offer>();
		in.readList(offers, Offer.class.getClassLoader());
		meta = in.readParcelable(OfferSearchResultsMeta.class.getClassLoader());
		userMetaData = in.readParcelable(UserMetaData.class.getClassLoader());
	}

	public UserMetaData getUserMetaData() {
		return userMetaData;
	}

	public List<Offer> offers;
	public OfferSearchResultsMeta meta;
	public UserMetaData userMetaData;

	/**
	 * Android finds this field by the name CREATOR when it unmarshals the class, so it must stay
	 * public, static and final.
	 */
	public static final Parcelable.Creator<OfferSearchResults> CREATOR = new OfferSearchResultsCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeList(offers);
		out.writeParcelable(meta, flags);
		out.writeParcelable(userMetaData, flags);
	}

	public static class OfferSearchResultsMeta extends PaginationMeta {
		public final HttpRequest   searchRequest;
		public final List<String> dymQueries;
		public final boolean alternateResults;
		public final int alternateCount;
		public final String alternateSearchQuery;
		public final boolean nullSearchResults;

		public static final Parcelable.Creator<OfferSearchResultsMeta> CREATOR = new OfferSearchResultsMetaCreator();

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeParcelable(searchRequest, flags);
			out.writeList(dymQueries);
			// Booleans travel as one byte, 1 or 0, and the constructor treats only 1 as true.
			out.writeByte((byte) (alternateResults ? 1: 0));
			out.writeInt(alternateCount);
			out.writeString(alternateSearchQuery);
			out.writeByte((byte) (nullSearchResults ? 1: 0));
		}

		/** Do not call - should only be used by Parcelable */
	    OfferSearchResultsMeta(Parcel in) {
	        // super(in) consumes nextPageRequest and count first, which matches the
	        // super.writeToParcel call that starts writeToParcel.
	        super(in);
	        searchRequest = in.readParcelable(HttpRequest.class.getClassLoader());
			dymQueries = new ArrayList<String>();
			in.readList(dymQueries, String.class.getClassLoader());
			alternateResults = in.readByte() == 1;
			alternateCount = in.readInt();
			alternateSearchQuery = in.readString();
			nullSearchResults = in.readByte() == 1;
	    }

		public boolean isAlternateResults() {
			return alternateResults;
		}

		public int getAlternateCount() {
			return alternateCount;
		}

		public String getAlternateSearchQuery() {
			return alternateSearchQuery;
		}

		public boolean isNullSearchResults() {
			return nullSearchResults;
		}
	}
}
