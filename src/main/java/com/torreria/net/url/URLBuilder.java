package com.torreria.net.url;

import com.torreria.PIMapsAccessor;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Address of a Point Inside service: host/service/qualifiers?params&apiKey=key, with the host and
 * key given to PIMapsAccessor.init. build() lets the subclass set its qualifiers and params;
 * openConnection() uses them as they are now.
 */
public abstract class URLBuilder {
	private final String service;
	private String qualifiers;
	/**
	 * Insertion-ordered, so params appear in the URL in the order they were added.
	 */
	protected final Map<String, String> params = new LinkedHashMap<>();
	public String venueUUID;

	protected URLBuilder(String service) {
		this.service = service;
	}

	public void setQualifiers(String qualifiers) {
		this.qualifiers = qualifiers;
	}

	/**
	 * Subclasses call this first, then set their qualifiers and params.
	 */
	public void onPrepareURL() {
		// Drops the params of a previous build, so a field set back to null or zero is no longer
		// sent.
		params.clear();
	}

	/**
	 * Null values are left out.
	 */
	protected void addParam(String name, Object value) {
		if (value != null) {
			// A repeated name overwrites the earlier value, so the last value wins.
			params.put(name, String.valueOf(value));
		}
	}

	public URL build() throws MalformedURLException {
		onPrepareURL();
		return getURL();
	}

	/**
	 * Uses the params as last prepared; before any build() there are none.
	 */
	public URL getURL() throws MalformedURLException {
		StringBuilder url = new StringBuilder(PIMapsAccessor.getHost()).append('/').append(service);
		if (qualifiers != null && qualifiers.length() > 0) {
			url.append('/').append(qualifiers);
		}
		// apiKey always comes first, then the params.
		url.append("?apiKey=").append(encode(PIMapsAccessor.getApiKey()));
		for (Map.Entry<String, String> param : params.entrySet()) {
			url.append('&').append(encode(param.getKey())).append('=').append(encode(param.getValue()));
		}
		return new URL(url.toString());
	}

	public HttpURLConnection openConnection() throws IOException {
		return (HttpURLConnection) getURL().openConnection();
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
