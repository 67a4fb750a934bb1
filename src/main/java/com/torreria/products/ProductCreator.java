/*
 * Rebuilds a Product through its protected Parcel constructor, which reads the base fields before
 * Product's own.
 */
package com.torreria.products;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductCreator implements Parcelable.Creator<Product> {
	public final Product createFromParcel(Parcel in) {
		return new Product(in);
	}

	public final Product[] newArray(int size) {
		return new Product[size];
	}
}
