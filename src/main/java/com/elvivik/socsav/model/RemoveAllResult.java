/*
 * Maps the JSON key updateObjectList onto offersRemoved and carries that offer list through a
 * Parcel as a typed list.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemoveAllResult implements Parcelable {

	public static final Parcelable.Creator<RemoveAllResult> CREATOR = new RemoveAllResultCreator();

	public UserMetaData userMetaData;
	@SerializedName("updateObjectList")
	public final List<Offer> offersRemoved;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeTypedList(offersRemoved);
	}

	/** Do not call - should only be used by Parcelable */
	RemoveAllResult(Parcel in) {
		// createTypedArrayList builds a new list with Offer.CREATOR and returns null when a null
		// list was written.
		this.offersRemoved = in.createTypedArrayList(Offer.CREATOR);
	}

}
