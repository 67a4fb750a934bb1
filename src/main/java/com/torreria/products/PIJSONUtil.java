/*
 * Extracts product and deal arrays from a JSON object whose results array holds one object per
 * result.
 */
package com.torreria.products;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PIJSONUtil {

    public static class Nearby {
        public static JSONArray getProducts(JSONObject jsonNearby) {
            JSONArray product = null;
            try {
                JSONArray jsonResults = jsonNearby.getJSONArray("results");
                product = new JSONArray();
                for (int i=0; i< jsonResults.length(); i++) {
                    JSONObject result = (JSONObject) jsonResults.get(i);
                    // Each result's products array is added as one element, so the output is an
                    // array of arrays, one per result.
                    product.put(result.getJSONArray("products"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSONException, such as a missing results or products key, discards the partial
                // output and yields null.
                product = null;
            }
            return product;
        }

        public static JSONArray getDeals(JSONObject jsonNearby) {
            JSONArray deals = null;
            try {
                JSONArray jsonResults = jsonNearby.getJSONArray("results");
                // Only the first result's deals are read, and a JSONException before the
                // assignment leaves deals null.
                JSONObject result = (JSONObject) jsonResults.get(0);
                deals = (JSONArray) result.get("deals");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return deals;
        }
    }
}
