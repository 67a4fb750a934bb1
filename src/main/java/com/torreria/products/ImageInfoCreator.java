/*
 * Reads the type name and then the URL, matching ImageInfo's write order. A name that matches no
 * constant restores a null type.
 */
package com.torreria.products;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageInfoCreator implements Parcelable.Creator<ImageInfo> {
	@Override
	public final ImageInfo createFromParcel(Parcel in) {
		ImageInfo.PIProductsImageInfoType type = ImageInfo.PIProductsImageInfoType.byString(in.readString());
		String url = in.readString();
		return new ImageInfo(type, url);
	}

	@Override
	public final ImageInfo[] newArray(int size) {
		return new ImageInfo[size];
	}
}
