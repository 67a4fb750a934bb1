/*
 * Parcelable name and value pair. The parcel holds only the two strings in sequence, with no field
 * names. writeToParcel and createFromParcel must therefore keep name first and value second, or
 * the two come back swapped.
 */
package com.torreria.products;

import android.os.Parcel;
import android.os.Parcelable;

public class Metadata implements Parcelable {
	public String name;
	public String value;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(value);
	}

	public static final Parcelable.Creator<Metadata> CREATOR = new Parcelable.Creator<Metadata>() {
		@Override
		public Metadata createFromParcel(Parcel in) {
			Metadata item = new Metadata();
			item.name = in.readString();
			item.value = in.readString();
			return item;
		}

		@Override
		public Metadata[] newArray(int size) {
			return new Metadata[size];
		}
	};
}
