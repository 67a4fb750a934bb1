/*
 * Wraps one transaction id, passed to the constructor as id.
 */
package com.elvivik.socsav.api.cartwheel.request;

public class ScanReceiptRequestBody
{
	String transactionId;

	public ScanReceiptRequestBody(String id){
		transactionId = id;
	}
}
