/*
 * Configures one search request and sends analytics over the same connection setup. Each setter
 * writes a field on the ExtendedSearchURLBuilder held by the base class and returns this, so calls
 * can be chained before execute or executeImmediate runs the request. sendAnalytics posts
 * analytics data through the inherited requestor, either on an AsyncTask or on the calling thread,
 * depending on the asynchronous flag. Failures reach the callback given to the constructor, and
 * are only printed when none was given.
 */
package com.torreria.net.tasks;

import android.os.AsyncTask;

import com.torreria.PIMapDataType;
import com.torreria.analytics.BaseAnalyticsData;
import com.torreria.nav.RouteWaypoint;
import com.torreria.net.requestor.PIError;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Extended task for search functionality. Each configuration of a search set ( as opposed to search
 * behavior ) is set through this task.
 */
public class SearchTask extends BasePITask {
    private static final String TAG = SearchTask.class.getCanonicalName();
    private static final boolean DEBUG = false;

    public static final String GENERIC_ERROR_MESSAGE = "Something happened during search. Please try again later.";

    private ExtendedSearchURLBuilder urlBuilder;

    
    /**
     * Null only when the no-argument constructor was used, so each place that reports an error
     * checks it first.
     */
    final BasePITask$Callback mCallback;
    
    /**
     * The builder starts with an empty venue UUID, which venueId later replaces. Java runs super
     * first, so the base class receives the callback before a null one is rejected here.
     */
    public SearchTask(final BasePITask$Callback callback) {
        super(callback, new ExtendedSearchURLBuilder("", null));
        if (callback == null) {
            throw new IllegalArgumentException("Point Inside APICallBack bust not be null");
        }
        mCallback = callback;
    }

    /**
     * With no callback, errors from sendAnalytics end at a printed stack trace.
     */
    public SearchTask() {
        super(new ExtendedSearchURLBuilder("", null));
        mCallback = null;
    }

    /**
     * Sets the request params to the single value "get" before delegating, then returns this
     * instead of whatever the base returns.
     */
    public SearchTask execute() {
        setRequestParams(new String[] {
            "get"
        });
        super.execute();
        return this;
    }

    /**
     * Sets the same "get" request params as execute, then runs the request on the calling thread
     * and returns the base class's JSON result. A PIError from the base propagates to the caller.
     */
    public JSONObject executeImmediate() throws PIError {
        setRequestParams(new String[] {
            "get"
        });
        return super.executeImmediate();
    }
    
    /**
     * Sends the analytics data, either on a background task or on the calling thread.
     */
    public void sendAnalytics(final BaseAnalyticsData data) {
        // Checked before either path runs, so a missing requestor fails at once on the caller's
        // thread, even in asynchronous mode.
        if (requestor == null) {
            throw new IllegalArgumentException("Point Inside requestor is null bust not be null");
        }
        // The flag is set through asynchronous(boolean) and is read only when this method is
        // called.
        if (asynchronous) {
            // The URL is built in onPreExecute on the calling thread, the POST runs in
            // doInBackground, and any error is reported in onPostExecute.
            final AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                // Set by doInBackground when the request fails; onPostExecute reports it on the
                // main thread.
                public PIError error;
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    try {
                        getBuilder().build(); // Build the URL before the request runs
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected Void doInBackground(Void... params) {
                    // Runs off the calling thread; an IOException is stored and reported to the
                    // callback in onPostExecute.
                    try {
                        requestor.sendAnalyticsInfo(data);
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = new PIError(e.getMessage());
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    if (error != null && mCallback != null) {
                        // mCallback is null when the task was built with the no-argument
                        // constructor, in which case the error is not reported.
                        mCallback.onPIError(error);
                    }
                }
            };

            // Returns at once, so sendAnalytics finishes before the request does, and errors
            // arrive later through the callback.
            task.execute();
        } else {
            // Same order as the asynchronous path, all on the calling thread. A
            // MalformedURLException is only printed, and the request is still sent.
            try {
                getBuilder().build(); // Build the URL before the request runs
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            processAnalyticsRequest(data);
        }
    }
    
    /**
     * Turns an IOException from the requestor into a PIError for the callback. Other outcomes are
     * left to the requestor.
     */
    final void processAnalyticsRequest(BaseAnalyticsData data) {
        try {
            requestor.sendAnalyticsInfo(data);
        } catch (IOException e) {
            e.printStackTrace();
            if (mCallback != null) {
                mCallback.onPIError(new PIError(e.getMessage()));
            }
        }
    }


    /**
     * Required Attribute
     */
    public SearchTask venueId(String venueUUID) {
        getBuilder().venueUUID = venueUUID;
        return this;
    }

    /**
     * Optional Attribute
     */
    public SearchTask maxProductLimit(int maxProductsLimit) {
        // Stored as given, with no range check in this class. A later call overwrites an earlier
        // one, as with every setter here.
        getBuilder().maxProductsLimit = maxProductsLimit;
        return this;
    }

    /**
     * Optional Attribute
     */
    public SearchTask productOffset(int productOffset) {
        getBuilder().productOffset = productOffset;
        return this;
    }

    /**
     * Optional Attribute
     */
    public SearchTask classes(ArrayList<PIMapDataType> classes) {
        // The list is stored by reference, so later changes the caller makes to it are seen when
        // the URL is built.
        getBuilder().classes = classes;
        return this;
    }

    /**
     * Both constructors give the base class an ExtendedSearchURLBuilder, and this cast expects
     * that same type back.
     */
    public ExtendedSearchURLBuilder getBuilder() {
        return (ExtendedSearchURLBuilder)getUrlBuilder();
    }

    /**
     * Optional Attribute
     */
    public SearchTask source(String source) {
        getBuilder().source = source;
        return this;
    }

    /**
     * Optional Attribute
     */
    public SearchTask includeDealsInProducts(boolean includeDealsInProducts) {
        getBuilder().includeDealsInProducts = includeDealsInProducts;
        return this;
    }

    /**
     * Optional Attribute
     */
    public SearchTask background(boolean background) {
        getBuilder().background = background;
        return this;
    }
    
    
    /**
     * Optional Attribute
     */
    public SearchTask limitToProductsWithDeals(boolean limitToProductsWithDeals) {
        getBuilder().limitToProductsWithDeals = limitToProductsWithDeals;
        return this;
    }
    
    /**
     * Optional Attribute
     */
    public SearchTask maxDistFromWayPoint(long maxDistance) {
        getBuilder().maxDistanceFromWaypoint = maxDistance;
        return this;
    }
    
    /**
     * Optional Attribute
     */
    public SearchTask lat(String lat) {
        getBuilder().lat = lat;
        return this;
    }
    
    /**
     * Optional Attribute
     */
    public SearchTask lng(String lng) {
        getBuilder().lng = lng;
        return this;
    }
    
    /**
     * Optional Attribute
     */
    public SearchTask proximity(String proximity) {
        getBuilder().proximity = proximity;
        return this;
    }
    
    /**
     * Optional String
     */
    public SearchTask storeId(String storeID) {
        getBuilder().storeID = storeID;
        return this;
    }
    
    /**
     * Optional Attribute
     */
    public SearchTask keyword(String keywordToSearch) {
        getBuilder().keywordToSearch = keywordToSearch;
        return this;
    }

    /**
     * Optional Attribute
     */
    public SearchTask facets(HashMap<String, String> facets) {
        // Stored by reference, like the list given to classes.
        getBuilder().facets = facets;
        return this;
    }

    /**
     * Optional Attribute
     */
    public SearchTask eventLocationOnly(boolean eventLocationOnly) {
        getBuilder().eventLocationOnly = eventLocationOnly;
        return this;
    }
    
    /**
     * Optional Attribute
     */
    public SearchTask asynchronous(boolean asynchronous) {
    	// Delegates to the base class but returns this, typed as SearchTask, so chaining
    	// continues. The flag also decides the path sendAnalytics takes.
    	super.asynchronous(asynchronous);
        return this;
    }

    /**
     * Optional Attribute
     */
    public SearchTask overrideDate(String overrideDate) {
        getBuilder().overrideDate = overrideDate;
        return this;
    }

    /**
     * Optional Attribute
     */
    public SearchTask nearWayPoint(RouteWaypoint nearWayPoint) {
        getBuilder().nearWayPoint = nearWayPoint;
        return this;
    }

}
