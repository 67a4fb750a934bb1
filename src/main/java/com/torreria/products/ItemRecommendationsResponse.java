/*
 * Holds a list of BaseProduct records and exposes it through JSONResponse's getData.
 */
package com.torreria.products;

import com.torreria.json.JSONResponse;

import java.util.List;

public class ItemRecommendationsResponse extends JSONResponse {
	public List<BaseProduct> data;

	@Override
	public List<? extends Object> getData() {
		return data;
	}
}
