/*
 * Carries recommended offers with user metadata and a Meta block that holds a count and two
 * strategy strings, and converts both classes to and from a Parcel. Each Parcel constructor reads
 * fields in the order its writeToParcel wrote them. Meta travels as a nested Parcelable through
 * its own CREATOR.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.api.cartwheel.response.UserMetaDataResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommendation response model. Its parcel layout is userMetaData followed by a typed list of
 * offers, then meta.
 */
public class RecommendedOffersResponse implements Parcelable, UserMetaDataResponse {

	public static final Parcelable.Creator<RecommendedOffersResponse> CREATOR = new RecommendedOffersResponseCreator();

	public UserMetaData userMetaData;

	public UserMetaData getUserMetaData() {
		return userMetaData;
	}

	public List<Offer> offers;
	public Meta meta;

	public RecommendedOffersResponse() {

	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel out, int i) {
		out.writeParcelable(userMetaData, i);
		// writeTypedList writes no class name for each item, so the reader must already know the
		// element type; the constructor supplies it with Offer.CREATOR.
		out.writeTypedList(offers);
		out.writeParcelable(meta, i);
	}

	public RecommendedOffersResponse(Parcel in) {
		userMetaData = in.readParcelable(UserMetaData.class.getClassLoader());
		offers = new ArrayList<Offer>();
		in.readTypedList(offers, Offer.CREATOR);
		meta = in.readParcelable(Meta.class.getClassLoader());
	}

	public static class Meta implements Parcelable {

		public static final Parcelable.Creator<Meta> CREATOR = new RecommendedOffersResponseMetaCreator();

		public int count;
		public String recommendationStrategy;
		public String recommendationStrategyId;

		public Meta() {

		}
		
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int i) {
			// Meta writes count, then strategy, then strategy id, and Meta(Parcel) must read them
			// in that same order.
			out.writeInt(count);
			out.writeString(recommendationStrategy);
			out.writeString(recommendationStrategyId);
		}

		public Meta(Parcel in) {
			count = in.readInt();
			recommendationStrategy = in.readString();
			recommendationStrategyId = in.readString();
		}
	}
}
