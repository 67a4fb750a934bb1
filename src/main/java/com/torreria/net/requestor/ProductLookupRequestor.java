/*
 * Sends a product lookup for one venue and returns one LookupResult for each entry in the
 * response. The venue and the connection come from the URL builder, which must be built before
 * either is read. A status other than 200 becomes a PIError that carries the status code. The
 * connection is disconnected on every path, including when an exception is thrown.
 */
package com.torreria.net.requestor;

import com.google.gson.Gson;
import com.torreria.internal.utils.IOUtils;
import com.torreria.products.LookupResult;
import com.torreria.products.ProductDesc;
import com.torreria.products.ProductLookupURLBuilder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks products up at a venue: posts {"venueUUID":…,"products":[{"productId":…},…]} and reads one result per
 * product from {"results":[{"lookupKey":…,"lookupStatus":"FOUND"|"NOT_FOUND","product":{…}},…]}.
 */
public class ProductLookupRequestor {
	private final ProductLookupURLBuilder urlBuilder;
	private final Gson gson = new Gson();

	ProductLookupRequestor(ProductLookupURLBuilder urlBuilder) {
		this.urlBuilder = urlBuilder;
	}

	public List<LookupResult> fetchProductLookupResponse(List<ProductDesc> productDescs) throws IOException, JSONException {
		// build() must run first, since both venueUUID and openConnection below depend on it.
		urlBuilder.build();
		// Gson writes the list as a JSON array string, which is parsed back into a JSONArray so it
		// can be nested inside the request object.
		String body = new JSONObject().put("venueUUID", urlBuilder.venueUUID).put("products", new JSONArray(gson.toJson(productDescs))).toString();
		HttpURLConnection conn = IOUtils.executeHttpPostRequest(urlBuilder.openConnection(), body);
		try {
			int responseCode = conn.getResponseCode();
			if (responseCode != HttpURLConnection.HTTP_OK) {
				// The status code goes into the PIError; the response body is not read.
				throw new PIError("Product lookup failed", responseCode);
			}
			// A response without a "results" array throws JSONException.
			JSONArray results = new JSONObject(IOUtils.readFully(conn.getInputStream())).getJSONArray("results");
			List<LookupResult> lookupResults = new ArrayList<>(results.length());
			for (int i = 0; i < results.length(); i++) {
				// Each entry is mapped by Gson, and the results keep the order of the response.
				lookupResults.add(gson.fromJson(results.getJSONObject(i).toString(), LookupResult.class));
			}
			return lookupResults;
		} finally {
			// Disconnecting here also runs after a PIError or a parsing failure.
			conn.disconnect();
		}
	}
}
