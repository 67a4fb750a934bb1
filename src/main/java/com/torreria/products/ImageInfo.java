/*
 * Pairs an image kind with a URL and writes both to a Parcel: first the kind's constant name, then
 * the URL. ImageInfoCreator reads them back in that order.
 */
package com.torreria.products;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageInfo implements Parcelable {
	public PIProductsImageInfoType type;
	public String url;

	public ImageInfo(PIProductsImageInfoType type, String url) {
		this.type = type;
		this.url = url;
	}

	public static final Parcelable.Creator<ImageInfo> CREATOR = new ImageInfoCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(type.toString());
		out.writeString(url);
	}

	@Override
	public String toString() {
		return "[type: " + type + ", url: " + url + "]";
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		} else if (!(other instanceof ImageInfo)) {
			return false;
		}
		ImageInfo that = (ImageInfo)other;
		// The enum type is compared by identity and the url by content.
		return that.type == this.type && that.url.equals(this.url);
	}

	@Override
	public int hashCode() {
		int result = type == null ? 0 : type.hashCode();
		// Null fields contribute 0; otherwise the result is 31 times the type hash plus the url
		// hash.
		result = 31 * result + (url == null ? 0 : url.hashCode());
		return result;
	}

	public enum PIProductsImageInfoType {
		unknown, thumbnail, large, full;

		/**
		 * Matches a constant by name; unlike valueOf, it returns null for an unmatched string
		 * instead of throwing.
		 */
		public static PIProductsImageInfoType byString(String type) {
			PIProductsImageInfoType[] values = PIProductsImageInfoType.values();
			for (PIProductsImageInfoType v : values) {
				if (v.toString().equals(type)) {
					return v;
				}
			}
			return null;
		}
	}
}
