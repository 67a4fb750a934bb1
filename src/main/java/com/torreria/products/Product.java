package com.torreria.products;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A product, sometimes referred to as an item, is an object, physical or virtual,
 * that is brought for sale by a venue.  
 */
public class Product extends BaseProduct {

	/***************************************
	 * Exported Properties
	 **************************************/

	public ProductPrice price;
	public String upc;
	public boolean isBoosted;
	public List<Deal> deals;

	/***************************************
	 * Parcelable Methods
	 **************************************/

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base fields come first; the Product constructor reads them through super(in) in the
		// same order.
		super.writeToParcel(dest, flags);
		
		dest.writeParcelable(price, 0);
		dest.writeString(upc);
		// A boolean is stored as one byte, 1 for true and 0 for false, and read back as non-zero.
		dest.writeByte((byte) (isBoosted ? 1 : 0));
		dest.writeTypedList(deals);
	}

	public static final Parcelable.Creator<Product> CREATOR = new ProductCreator();

	/**
	 * Must read the same fields in the same order as writeToParcel just above.
	 */
	protected Product(Parcel in) {
		super(in);
		price = in.readParcelable(ProductPrice.class.getClassLoader());
		upc = in.readString();
		isBoosted = in.readByte() != 0;
		deals = in.createTypedArrayList(Deal.CREATOR);
	}

	/***************************************
	 * Object Methods
	 **************************************/

	@Override
	public int hashCode() {
		// A null upc contributes zero.
		return super.hashCode() + (upc == null ? 0 : upc.hashCode());
	}

	@Override
	public String toString() {
		return super.toString() 
		+ "\n price, " + price 
		+ "\n upc, " + upc 
		+ "\n isBoosted, " + isBoosted
		;
	}
}
