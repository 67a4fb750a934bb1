package com.torreria.net.requestor;

import com.torreria.products.ProductLookupURLBuilder;

/**
 * Makes the requestors of the product services.
 */
public final class RequestorFactory {
	/**
	 * Private: only the static factory method is meant to be used.
	 */
	private RequestorFactory() {
	}

	public static ProductLookupRequestor newProductLookupRequestor(ProductLookupURLBuilder urlBuilder) {
		return new ProductLookupRequestor(urlBuilder);
	}
}
