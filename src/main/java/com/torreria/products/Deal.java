/*
 * Parcelable deal id and title. writeToParcel writes id then title, and createFromParcel reads
 * them back in that same order. A new field must go at the same place in both.
 */
package com.torreria.products;

import android.os.Parcel;
import android.os.Parcelable;

public class Deal implements Parcelable {
	public String id;
	public String title;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(title);
	}

	public static final Parcelable.Creator<Deal> CREATOR = new Parcelable.Creator<Deal>() {
		@Override
		public Deal createFromParcel(Parcel in) {
			Deal item = new Deal();
			item.id = in.readString();
			item.title = in.readString();
			return item;
		}

		@Override
		public Deal[] newArray(int size) {
			return new Deal[size];
		}
	};
}
