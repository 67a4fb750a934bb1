/*
 * Rebuilds RemoveAllResult through its package-private Parcel constructor, which is why this
 * creator sits in the same package.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RemoveAllResultCreator implements Parcelable.Creator<RemoveAllResult> {
	@Override
	public final RemoveAllResult createFromParcel(Parcel in) {
		return new RemoveAllResult(in);
	}

	@Override
	public final RemoveAllResult[] newArray(int size) {
		return new RemoveAllResult[size];
	}
}
