/*
 * Acts as CREATOR for SocialContext, building instances through its Parcel constructor and sizing
 * SocialContext arrays.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SocialContextCreator implements Parcelable.Creator<SocialContext> {
	@Override
	public final SocialContext createFromParcel(Parcel in) {
		return new SocialContext(in);
	}

	@Override
	public final SocialContext[] newArray(int size) {
		return new SocialContext[size];
	}
}
