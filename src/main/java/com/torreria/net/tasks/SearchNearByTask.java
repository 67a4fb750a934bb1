/*
 * Builds and runs a nearby-search POST request. Fluent setters write search options into the
 * NearbySearchURLBuilder held by the base task, while the anchor points stay on this task and are
 * serialized into the JSON body. Both execute and executeImmediate require anchor points, set the
 * POST parameters and then defer to the base class, so options must be set before either call.
 */
package com.torreria.net.tasks;

import com.google.gson.Gson;
import com.torreria.PIMapDataType;
import com.torreria.nav.RouteWaypoint;
import com.torreria.net.requestor.PIError;
import com.torreria.products.AnchorNearbyPoint;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchNearByTask extends BasePITask {

    private static final boolean DEBUG = false;

    private static final String TAG = SearchNearByTask.class.getCanonicalName();

    /**
     * These parameters are required to submit a nearby request
     */
    private List<AnchorNearbyPoint> anchorNearbyPoints;



    /**
     * Error Messaging
     */
    private static final String NO_CLASSES_ERROR_MESSAGING = "Please Specify Classes";

    /**
     * Both constructors pass a NearbySearchURLBuilder, which lets getNearbySearchBuilder cast the
     * base builder.
     */
    public SearchNearByTask(BasePITask$Callback callback) {
        super(callback, new NearbySearchURLBuilder());
    }

    public SearchNearByTask() {
        super(new NearbySearchURLBuilder());
    }

    /**
     * Fails before any request if anchor points are missing; a JSONException while building the
     * body is only printed, leaving the previous request params in place.
     */
    @Override
    public SearchNearByTask execute() {
        if (anchorNearbyPoints == null) {
            throw new IllegalArgumentException("Must specify anchorNearbyPoints when performing a nearby search request");
        }

        // these are our post body parameters
        try {
            setRequestParams(new String[]{"post", getJSONPostBody(anchorNearbyPoints)});
        } catch (JSONException e) {
            e.printStackTrace();
        }

        super.execute();

        // Returns the task instead of the base class's null, which allows chaining.
        return this;
    }

    /**
     * Same preparation as execute, but the result or PIError comes back directly rather than
     * through the callback.
     */
    @Override
    public JSONObject executeImmediate() throws PIError {
        if (anchorNearbyPoints == null) {
            throw new IllegalArgumentException("Must specify anchorNearbyPoints when performing a nearby search request");
        }

        // these are our post body parameters
        try {
            setRequestParams(new String[]{"post", getJSONPostBody(anchorNearbyPoints)});
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return super.executeImmediate();
    }

    /**
     * Overridden only to narrow the return type, so chained calls keep the SearchNearByTask
     * setters.
     */
    @Override
    public SearchNearByTask asynchronous(boolean isAsynchronous) {
        super.asynchronous(isAsynchronous);
        return this;
    }

    public SearchNearByTask venueId(String venueId) {
        getNearbySearchBuilder().venueUUID = venueId;
        return this;
    }

    public SearchNearByTask maxLimit(int maxLimit) {
        getNearbySearchBuilder().maxProductsLimit = maxLimit;
        return this;
    }

    public SearchNearByTask classes(List<PIMapDataType> classes) {
        getNearbySearchBuilder().classes = classes;
        return this;
    }

    /**
     * The setters change this shared builder, so their values take effect at the next build inside
     * execute or executeImmediate.
     */
    public NearbySearchURLBuilder getNearbySearchBuilder() {
        return ((NearbySearchURLBuilder) getUrlBuilder());
    }

    public SearchNearByTask maxLinearDistanceFromWaypoint(double linearDistance) {
        getNearbySearchBuilder().maxLinearDistanceFromWaypoint = linearDistance;
        return this;
    }

    public SearchNearByTask storeId(String storeId) {
        getNearbySearchBuilder().storeID = storeId;
        return this;
    }

    public SearchNearByTask keyword(String keyword) {
        getNearbySearchBuilder().keywordToSearch = keyword;
        return this;
    }

    public SearchNearByTask maxWalkingDistanceFromWaypoint(double distance) {
        getNearbySearchBuilder().maxWalkingDistanceFromWaypoint = distance;
        return this;
    }

    public SearchNearByTask facets(HashMap<String, String> facets) {
        getNearbySearchBuilder().facets = facets;
        return this;
    }

    /**
     * Kept on the task, not the builder, because they go into the POST body rather than the URL.
     */
    public SearchNearByTask anchorNearbyPoints(List<AnchorNearbyPoint> points) {
        anchorNearbyPoints = points;
        return this;
    }

    public SearchNearByTask nearWayPoint(RouteWaypoint waypoint) {
        getNearbySearchBuilder().nearWayPoint = waypoint;
        return this;
    }

    /**
     * Wraps each point as {"anchorPoint": <Gson JSON of the point>} in a nearbyDefs array: two
     * points give {"nearbyDefs":[{"anchorPoint":{...}},{"anchorPoint":{...}}]}, and an empty list
     * gives {"nearbyDefs":[]}.
     */
    static String getJSONPostBody(List<AnchorNearbyPoint> anchorNearbyPointsList) throws JSONException {

        JSONArray jsonArray = new JSONArray();

        for (AnchorNearbyPoint point : anchorNearbyPointsList) {

            // The Gson output is parsed back into a JSONObject so it nests as an object, not as an
            // escaped string.
            final JSONObject anchor = new JSONObject(new Gson().toJson(point, AnchorNearbyPoint.class));

            final JSONObject anchorPoint = new JSONObject()
                    .put("anchorPoint", anchor);

            jsonArray.put(anchorPoint);
        }

        return new JSONObject()
                .put("nearbyDefs", jsonArray)
                .toString();
    }
}
