/*
 * Holds a product or deal record that can become a route waypoint, be packed into and restored
 * from an Android Parcel, be compared by id, and be rendered as text. getWaypoint picks the
 * waypoint key from type: the id for products and the title for every other type. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them. Product appends its own
 * fields after these, so both sides must change together.
 */
package com.torreria.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.torreria.PIMapDataType;
import com.torreria.internal.utils.StringUtils;
import com.torreria.maps.IRouteWaypoint;
import com.torreria.maps.Location;
import com.torreria.nav.RouteException;
import com.torreria.nav.RouteWaypoint;

import java.util.Arrays;
import java.util.List;

public class BaseProduct implements IRouteWaypoint {
	/***************************************
	 * Exported Properties
	 **************************************/
	public String title;
	public String description;
	public List<ImageInfo> images;
	public List<Location> locations;

	public PIMapDataType type;

	public List<Metadata> metadata;
	public String id;

	/**
	 * When Gson deserializes JSON, the key custData is mapped to this field.
	 */
	@SerializedName("custData")
	public CustomerData customerData;

	/***************************************
	 * IRouteWaypoint Methods
	 **************************************/
	
	public RouteWaypoint getWaypoint() throws RouteException {
		RouteWaypoint wp;
		switch (type) {
		case product:
			wp = RouteWaypoint.buildWithProductId(id);
			break;
		case deal:
			wp = RouteWaypoint.buildWithTerm(title);
			break;
		default:
			wp = RouteWaypoint.buildWithTerm(title);
		}
		return wp;
	}

	/***************************************
	 * Parcelable Methods
	 **************************************/

	public static final Parcelable.Creator<BaseProduct> CREATOR = new BaseProductCreator();

	protected BaseProduct(Parcel in) {
		title = in.readString();
		description = in.readString();
		images = in.createTypedArrayList(ImageInfo.CREATOR);
		locations = in.createTypedArrayList(Location.CREATOR);
		// There's no in.readEnum() method, so the enum is read as its
		// ordinal; -1 is treated as a null value.
		int typeValue = in.readInt();
		// For example, a stored 1 restores values()[1], so reordering the enum constants would
		// change which type an already written parcel restores.
		type = (typeValue == -1) ? null : PIMapDataType.values()[typeValue];
		metadata = in.createTypedArrayList(Metadata.CREATOR);
		id = in.readString();
		// CustomerData's class loader is needed to instantiate the nested parcelable, which
		// writeToParcel writes with flags 0.
		customerData = in.readParcelable(CustomerData.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(description);
		dest.writeTypedList(images);
		dest.writeTypedList(locations);
		// There's no out.writeEnum() method, so the enum is written as its
		// ordinal; a null value is encoded as -1.
		dest.writeInt((type == null) ? -1 : type.ordinal());
		dest.writeTypedList(metadata);
		dest.writeString(id);
		dest.writeParcelable(customerData, 0);
	}

	/***************************************
	 * Object Methods
	 **************************************/

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		} else if (!(other instanceof BaseProduct)) {
			return false;
		} else {
			// Only id is compared, so two records with different titles but the same id are equal.
			return ((BaseProduct)other).id.equals(this.id);
		}
	}

	@Override
	public int hashCode() {
		// Hashes only the id, matching the field that equals compares.
		return Arrays.hashCode(new Object[] { id });
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		StringUtils.appendIfNotNull(sb, "title", title);
		StringUtils.appendIfNotNull(sb, "description", description);
		StringUtils.appendIfNotNull(sb, "type", type);

		// Each image, location and metadata entry is appended after a marker naming its kind, and
		// null lists are skipped.
		if (images != null) {
			for (ImageInfo ii : images) {
				sb.append(" ~ ImageInfo ~");
				sb.append(ii.toString());
			}
		}

		if (locations != null) {
			for (Location l : locations) {
				sb.append(" ~ Location ~");
				sb.append(l.toString());
			}
		}

		if (metadata != null) {
			for (Metadata m : metadata) {
				sb.append(" ~ Metadata ~");
				sb.append(m.toString());
			}
		}

		if (customerData != null) {
			sb.append(customerData.toString());
		}
		return sb.toString();
	}
}
