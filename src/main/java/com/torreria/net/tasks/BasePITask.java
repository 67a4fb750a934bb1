/*
 * Runs one HTTP request through a ServiceRequestor built from the URL builder. Parameters set by a
 * subclass supply the verb and, for POST, the body. execute fetches either on the calling thread
 * or, once asynchronous(true) is set, in an AsyncTask, and routes the outcome through
 * processResponse to the callback. executeImmediate fetches synchronously and throws the error
 * instead.
 */
package com.torreria.net.tasks;

import android.os.AsyncTask;

import com.torreria.net.requestor.PIError;
import com.torreria.net.url.URLBuilder;

import java.net.MalformedURLException;

import org.json.JSONObject;

public class BasePITask {

    public static final String GENERIC_ERROR_MESSAGE = "Something happened during search. Please try again later.";

    /**
     * Index 0 is the verb, and index 1 is the body when the verb is POST.
     */
    private String[] params;

    private final URLBuilder urlBuilder;

    /**
     * Replaced by a new instance before each fetch, so getError is read from the requestor that
     * made the latest request.
     */
    protected ServiceRequestor requestor;

    /**
     * Null for the URL-builder-only constructor, which suits executeImmediate because it does not
     * use the callback.
     */
    private final BasePITask$Callback mCallback;

    protected boolean asynchronous;

    private String verb;
    private String body;

    public BasePITask(BasePITask$Callback callback, URLBuilder urlBuilder) {
        mCallback = callback;
        this.urlBuilder = urlBuilder;

        requestor = new ServiceRequestor(urlBuilder);

        if (null == callback) {
            throw new IllegalArgumentException("Point Inside APICallBack bust not be null");
        }
    }

    public BasePITask(URLBuilder urlBuilder) {
        this.urlBuilder = urlBuilder;
        mCallback = null;
    }

    public ServiceRequestor getRequestor() {
        return requestor;
    }

    public URLBuilder getUrlBuilder() {
        return urlBuilder;
    }

    public BasePITask$Callback getCallBack() {
        return mCallback;
    }

    protected void setRequestParams(String[] params) {
        this.params = params;
    }

    public BasePITask execute() {
        setParams();

        // A malformed URL is only printed, and the request still proceeds.
        if (!asynchronous) {
            try {
                getUrlBuilder().build();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            requestor = new ServiceRequestor(getUrlBuilder());
            processResponse(requestor.fetchSearchResponse(verb, body));
            return null;
        } else {
            // Copied into finals so the background work keeps the verb and body read at this call.
            final String mVerb = verb;
            final String mBody = body;

            AsyncTask<String, Void, JSONObject> asyncBase = new AsyncTask<String, Void, JSONObject>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    // build the url before executing
                    try {
                        getUrlBuilder().build();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    requestor = new ServiceRequestor(getUrlBuilder());
                }

                @Override
                protected JSONObject doInBackground(String... strings) {
                    return requestor.fetchSearchResponse(mVerb, mBody);
                }

                // Runs on the main thread after the fetch, where processResponse reads the
                // requestor set in onPreExecute.
                @Override
                protected void onPostExecute(JSONObject response) {
                    super.onPostExecute(response);

                    processResponse(response);
                }
            };

            asyncBase.execute();
        }

        return null;
    }

    /**
     * With null or empty params the previous verb and body stay, and they are null on the first
     * run; {"get"} sets only the verb.
     */
    private void setParams() {
        if (params == null || params.length == 0) {
            return;
        }

        verb = params[0];

        if (verb.equals(BasePITask$RequestMethods.POST)) {
            body = params[1];

            if (body == null) {
                throw new IllegalArgumentException("MUST SPECIFY POST BODY");
            }
        }
    }

    /**
     * Returns the response or throws the requestor's PIError; a null response with no error is
     * returned as null.
     */
    public JSONObject executeImmediate() throws PIError {
        setParams();

        try {
            getUrlBuilder().build();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        requestor = new ServiceRequestor(getUrlBuilder());

        JSONObject response = requestor.fetchSearchResponse(verb, body);

        PIError error = requestor.getError();

        if (error != null) {
            throw error;
        } else {
            return response;
        }
    }

    public BasePITask asynchronous(boolean isAsynchronous) {
        asynchronous = isAsynchronous;
        return this;
    }

    /**
     * A requestor error wins over any response; otherwise a null response becomes a PIError with
     * GENERIC_ERROR_MESSAGE.
     */
    protected void processResponse(JSONObject response) {
        PIError error = requestor.getError();

        if (error != null) {
            mCallback.onPIError(error);
        } else if (response == null) {
            mCallback.onPIError(new PIError(GENERIC_ERROR_MESSAGE));
        } else {
            mCallback.onComplete(response);
        }
    }
}
