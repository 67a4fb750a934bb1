/*
 * Recreates SignUpTargetResponse from a parcel through its Parcel constructor, and allocates
 * arrays of it when Parcel asks.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SignUpTargetResponseCreator implements Parcelable.Creator<SignUpTargetResponse> {
	@Override
	public final SignUpTargetResponse createFromParcel(Parcel in) {
		return new SignUpTargetResponse(in);
	}

	@Override
	public final SignUpTargetResponse[] newArray(int size) {
		return new SignUpTargetResponse[size];
	}
}
