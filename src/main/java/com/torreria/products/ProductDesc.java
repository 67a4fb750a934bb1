package com.torreria.products;

/**
 * Describes a product to look up.
 */
public class ProductDesc {
	public final String productId;

	/**
	 * Private: instances come only from createWithProductId. productId is not checked for null.
	 */
	private ProductDesc(String productId) {
		this.productId = productId;
	}

	public static ProductDesc createWithProductId(String productId) {
		return new ProductDesc(productId);
	}
}
