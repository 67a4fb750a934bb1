/*
 * Reports whether a lookup by key found a product, and toString prints the product only when the
 * status is FOUND.
 */
package com.torreria.products;

public class LookupResult {
	public BaseProduct product;
	public LookupStatus lookupStatus;
	public String lookupKey;

	@Override
	public String toString() {
		return new StringBuilder("-- Lookup Status -- \n")
		.append(lookupStatus.toString())
		.append("\n")
		.append(lookupStatus == LookupStatus.FOUND ? product.toString() : "")
		.toString();
	}

	public enum LookupStatus {
		NOT_FOUND,
		FOUND
	}
}
