/*
 * Recreates Reward objects from a parcel and allocates Reward arrays for Parcel.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RewardCreator implements Parcelable.Creator<Reward> {
	@Override
	public final Reward createFromParcel(Parcel in) {
		return new Reward(in);
	}

	@Override
	public final Reward[] newArray(int size) {
		return new Reward[size];
	}
}
