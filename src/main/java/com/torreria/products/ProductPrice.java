/*
 * Parcelable price with its currency, both kept as strings and never parsed here. writeToParcel
 * writes price then currency. createFromParcel must read them in that order, since the parcel
 * holds only the sequence.
 */
package com.torreria.products;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductPrice implements Parcelable {
	public String price;
	public String currency;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(price);
		dest.writeString(currency);
	}

	public static final Parcelable.Creator<ProductPrice> CREATOR = new Parcelable.Creator<ProductPrice>() {
		@Override
		public ProductPrice createFromParcel(Parcel in) {
			ProductPrice item = new ProductPrice();
			item.price = in.readString();
			item.currency = in.readString();
			return item;
		}

		@Override
		public ProductPrice[] newArray(int size) {
			return new ProductPrice[size];
		}
	};
}
