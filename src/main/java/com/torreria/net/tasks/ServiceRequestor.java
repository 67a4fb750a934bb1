/*
 * Sends HTTP requests to the URL its URLBuilder produces. fetchSearchResponse sends a GET or a
 * POST, reads the body through fetchResponsePayload, and parses it as JSON only on status 200.
 * sendAnalyticsInfo posts analytics data as JSON to the "analytics" qualifier. Neither method
 * throws on an HTTP error status. Both store a PIError built from the error body's "message"
 * field, which getError returns, and fetchSearchResponse also records timing fields.
 */
package com.torreria.net.tasks;

import com.torreria.analytics.BaseAnalyticsData;
import com.torreria.internal.utils.IOUtils;
import com.torreria.internal.utils.IOUtils.AnalyticsPOSTData;
import com.torreria.internal.utils.LogUtils;
import com.torreria.net.requestor.PIError;
import com.torreria.net.url.URLBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Internal class that actually processes Service calls
 */
class ServiceRequestor {
	

	private static final int INPUT_BUFFER_LENGTH = 1024;
	private static final String JSON_MESSAGE = "message";

	/**
	 * -1 marks a timing field that has not been measured yet.
	 */
	public static final long DEFAULT_DATE = -1;
	
	protected long lastNetworkDate = DEFAULT_DATE;
	private long lastParseDate = DEFAULT_DATE;
	protected long lastNetworkDuration = DEFAULT_DATE;
	private long lastParseDuration = DEFAULT_DATE;
	
	private PIError mError;
	private final URLBuilder url;
	protected String lastPostBody = null;
	private String lastResponsePayload;
	
	
	public ServiceRequestor(final URLBuilder url) {
		this.url = url;
	}

	/**
	 * Records when parsing started and keeps the raw text in lastResponsePayload before returning
	 * it.
	 */
	protected String fetchResponsePayload(final HttpURLConnection conn) throws IOException {
		lastParseDate = System.currentTimeMillis();
		final InputStreamReader reader = new InputStreamReader(conn.getInputStream());
		final StringBuilder b = new StringBuilder();
		final char[] buffer = new char[INPUT_BUFFER_LENGTH];
		int charsRead;
		// read returns -1 at end of stream. Only the charsRead chars filled on each pass are
		// appended, so 2500 chars arrive as 1024, 1024 and 452.
		while((charsRead = reader.read(buffer)) >= 0) {
			final char[] charsBuffer = new char[charsRead];
			System.arraycopy(buffer, 0, charsBuffer, 0, charsRead);
			b.append(charsBuffer);
		}
		lastResponsePayload = b.toString();
		LogUtils.logDebugIO("Response --> " + lastResponsePayload);
		reader.close();
		return lastResponsePayload;
	}

	/**
	 * Returns null on any failure. On an I/O failure or a non-200 status the reason is left in
	 * mError. A JSONException only prints its trace and leaves mError as it was.
	 */
	protected JSONObject fetchSearchResponse(final String requestType, final String body) {
		JSONObject payloadAsJSONObject = null;
		lastNetworkDate = System.currentTimeMillis();
		try {
			final HttpURLConnection conn = url.openConnection();
			String payloadAsString=null;
			
			// Any requestType other than exactly "get" is sent as a POST carrying body.
			if(requestType.equals("get")){
				final HttpURLConnection responseConnection = IOUtils.executeHttpRequest(conn, "GET");
				payloadAsString = fetchResponsePayload(responseConnection);
			}else{
				final HttpURLConnection responseConnection = IOUtils.executeHttpPostRequest(conn, body);
				payloadAsString = fetchResponsePayload(responseConnection);
			}
			
			final int responseCode = conn.getResponseCode();
			
			// Only 200 is treated as success; anything else records an error
			if(responseCode==HttpURLConnection.HTTP_OK){
				conn.disconnect();
				payloadAsJSONObject = new JSONObject(payloadAsString);
			} else {
				final String message = getErrorText(conn.getErrorStream());
				mError = new PIError(message, responseCode);
			}
			
		}catch (IOException e) {
			e.printStackTrace();
			mError=new PIError(e.getMessage());
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Runs on success and on failure alike, so lastNetworkDuration always covers the whole
			// attempt.
			final long now = System.currentTimeMillis();
			lastNetworkDuration = now - lastNetworkDate;
		}
		return payloadAsJSONObject;
	}
	
	
	/**
	 * Joins the lines without separators and returns the JSON "message" field. Returns null when
	 * the body is not JSON or has no such field, because getString then throws.
	 */
	private String getErrorText(final InputStream errorStream) throws IOException {
		final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream));
		
		final StringBuilder errorResponse = new StringBuilder();
	    String line;
		while ((line = bufferedReader.readLine()) != null) {
			errorResponse.append(line);
	    }
		
		try {
			final JSONObject error = new JSONObject(errorResponse.toString());
			final String message = error.getString(JSON_MESSAGE);
			if (message != null) {
				return message;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return null;
	}

	protected PIError getError() {
		return mError;
	}

	String getPOSTBody(final BaseAnalyticsData data) {
		return new AnalyticsPOSTData<BaseAnalyticsData>(data).getJSONString();
	}
	
	/**
	 * Overwrites the builder's qualifiers with "analytics" before opening the connection. The JSON
	 * body is kept in lastPostBody. An IOException propagates to the caller, while a status other
	 * than 200 or 204 is stored in mError instead.
	 */
	public void sendAnalyticsInfo(final BaseAnalyticsData data) throws IOException {
		url.setQualifiers("analytics");
		
		lastPostBody = getPOSTBody(data);
		final HttpURLConnection conn = url.openConnection();
    	IOUtils.executeHttpPostRequest(conn, lastPostBody);
		final int responseCode = conn.getResponseCode();
		
		// 200 and 204 (no content) both count as success
		final int successCode = HttpURLConnection.HTTP_OK;
		if ( (responseCode == successCode) || (responseCode == HttpURLConnection.HTTP_NO_CONTENT) ) {
			conn.disconnect();
		} else {
			final String message = getErrorText(conn.getErrorStream());
			mError = new PIError(message, responseCode);
		}
	}
}
