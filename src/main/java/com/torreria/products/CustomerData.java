/*
 * Parcelable holder of a customer id. writeToParcel writes the one string and createFromParcel
 * reads it back into a new instance. A null id passes through as null.
 */
package com.torreria.products;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerData implements Parcelable {
	public String id;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
	}

	public static final Parcelable.Creator<CustomerData> CREATOR = new Parcelable.Creator<CustomerData>() {
		@Override
		public CustomerData createFromParcel(Parcel in) {
			CustomerData item = new CustomerData();
			item.id = in.readString();
			return item;
		}

		@Override
		public CustomerData[] newArray(int size) {
			return new CustomerData[size];
		}
	};
}
