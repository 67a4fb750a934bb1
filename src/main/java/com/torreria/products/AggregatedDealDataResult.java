package com.torreria.products;

import com.google.gson.a.c_2;
import com.torreria.json.JSONResponse;

import java.util.List;
import java.util.Map;

public class AggregatedDealDataResult extends JSONResponse<AggregatedDealDataResult> {
    public int totalResults = 0;
    /**
     * The annotation maps the JSON key dealTypesInResult onto this field; the other annotated
     * fields work the same way.
     */
    @c_2(a = "dealTypesInResult")
    public Map dealTypes = null;
    @c_2(a = "dealBrandsInResult")
    public Map dealBrands = null;
    @c_2(a = "dealCategoriesInResult")
    public Map dealCategories = null;
    @c_2(a = "results")
    public List<Deal> deals = null;

    AggregatedDealDataResult(){
        super();
    }

    @Override
    public AggregatedDealDataResult getData() {
        // The parsed object is its own payload.
        return this;
    }
}
