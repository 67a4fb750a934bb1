/*
 * Acts as CREATOR for RewardsCatalog, calling its protected Parcel constructor and sizing
 * RewardsCatalog arrays.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RewardsCatalogCreator implements Parcelable.Creator<RewardsCatalog> {
	@Override
	public final RewardsCatalog createFromParcel(Parcel in) {
		return new RewardsCatalog(in);
	}

	@Override
	public final RewardsCatalog[] newArray(int size) {
		return new RewardsCatalog[size];
	}
}
