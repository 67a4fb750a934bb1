/*
 * Rebuilds a BaseProduct through its protected Parcel constructor and allocates BaseProduct arrays
 * of the requested size.
 */
package com.torreria.products;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseProductCreator implements Parcelable.Creator<BaseProduct> {
	public final BaseProduct createFromParcel(Parcel in) {
		return new BaseProduct(in);
	}

	public final BaseProduct[] newArray(int size) {
		return new BaseProduct[size];
	}
}
