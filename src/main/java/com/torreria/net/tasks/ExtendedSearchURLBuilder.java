/*
 * Builds the product search address from public fields that callers fill in before building.
 * onPrepareURL runs from the base build(): it clears the old params, sets the search qualifier and
 * adds one param per setting. addParam drops null strings, so unset text settings are left out.
 * Numeric limits are sent only when positive. The boolean flags are boxed and never null, so they
 * are always sent. NearbySearchURLBuilder runs all of this first and then replaces the qualifier.
 */
package com.torreria.net.tasks;

import com.torreria.PIMapDataType;
import com.torreria.nav.RouteWaypoint;
import com.torreria.net.url.URLBuilder;

import java.util.List;
import java.util.Map;

/**
 * Search address of the product service: products/search, with each setting that was given as a
 * param.
 */
public class ExtendedSearchURLBuilder extends URLBuilder {
	public int maxProductsLimit;
	public int productOffset;
	public List<PIMapDataType> classes;
	public String source;
	public boolean includeDealsInProducts;
	public boolean background;
	public boolean limitToProductsWithDeals;
	public long maxDistanceFromWaypoint;
	public String lat;
	public String lng;
	public String proximity;
	public String storeID;
	public String keywordToSearch;
	public Map<String, String> facets;
	public boolean eventLocationOnly;
	public String overrideDate;
	public RouteWaypoint nearWayPoint;

	/**
	 * Both arguments may be null, as the nearby subclass passes them; a null keyword or venue is
	 * then left out of the params.
	 */
	public ExtendedSearchURLBuilder(String keywordToSearch, String venueUUID) {
		super("products");
		this.keywordToSearch = keywordToSearch;
		this.venueUUID = venueUUID;
	}

	@Override
	public void onPrepareURL() {
		super.onPrepareURL();
		setQualifiers("search");
		addParam("venue", venueUUID);
		addParam("keyword", keywordToSearch);
		addParam("storeId", storeID);
		// Zero or a negative value means no limit was set, so the param is omitted rather than
		// sent as limit=0.
		if (maxProductsLimit > 0) {
			addParam("limit", maxProductsLimit);
		}
		if (productOffset > 0) {
			addParam("offset", productOffset);
		}
		if (classes != null) {
			for (int i = 0; i < classes.size(); i++) {
				// Indexed names keep the list order: a list of two classes gives classes[0] and
				// classes[1], each value turned to text by addParam.
				addParam("classes[" + i + "]", classes.get(i));
			}
		}
		if (facets != null) {
			// Each facet becomes its own param, e.g. key brand gives facet.brand; the map's
			// iteration order decides the order of these params.
			for (Map.Entry<String, String> facet : facets.entrySet()) {
				addParam("facet." + facet.getKey(), facet.getValue());
			}
		}
		addParam("source", source);
		addParam("includeDeals", includeDealsInProducts);
		addParam("background", background);
		addParam("dealsOnly", limitToProductsWithDeals);
		if (maxDistanceFromWaypoint > 0) {
			addParam("maxDistance", maxDistanceFromWaypoint);
		}
		addParam("lat", lat);
		addParam("lng", lng);
		addParam("proximity", proximity);
		addParam("eventLocationOnly", eventLocationOnly);
		addParam("overrideDate", overrideDate);
	}
}
