/*
 * Holds the aggregated result of a deal query as Gson fills it in, with JSON keys mapped through
 * SerializedName; getData returns the object itself, so the response is its own payload.
 */
package com.torreria.products;

import com.google.gson.annotations.SerializedName;
import com.torreria.json.JSONResponse;

import java.util.List;
import java.util.Map;

public class AggregatedDealDataResult extends JSONResponse<AggregatedDealDataResult> {
    /**
     * If the JSON lacks a key, its field keeps the default set here: 0 for the count, null for the
     * maps and the list.
     */
    public int totalResults = 0;
    @SerializedName("dealTypesInResult")
    public Map dealTypes = null;
    @SerializedName("dealBrandsInResult")
    public Map dealBrands = null;
    @SerializedName("dealCategoriesInResult")
    public Map dealCategories = null;
    @SerializedName("results")
    public List<Deal> deals = null;

    AggregatedDealDataResult(){
        super();
    }

    @Override
    public AggregatedDealDataResult getData() {
        return this;
    }
}
