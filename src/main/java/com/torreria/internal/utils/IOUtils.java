/*
 * Small HTTP helpers for the analytics and lookup requests: they send a request or a JSON POST
 * body on a caller's connection, read a response stream as UTF-8 text, and wrap a value for Gson
 * serialisation.
 */
package com.torreria.internal.utils;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class IOUtils {
	private IOUtils() {
	}

	public static HttpURLConnection executeHttpRequest(HttpURLConnection conn, String method) throws IOException {
		conn.setRequestMethod(method);
		// Connects without reading the response; the caller reads the status and the body.
		conn.connect();
		return conn;
	}

	/**
	 * Sends the body as JSON.
	 */
	public static HttpURLConnection executeHttpPostRequest(HttpURLConnection conn, String body) throws IOException {
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		// Calling getOutputStream opens the connection, so the method and headers must be set
		// before it.
		OutputStream out = conn.getOutputStream();
		try {
			out.write(body.getBytes("UTF-8"));
		} finally {
			// Closing the stream in finally sends the body and frees the stream even when the
			// write fails.
			out.close();
		}
		return conn;
	}

	public static String readFully(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			// read returns −1 only at the end of the stream, so a read of 0 bytes keeps the loop
			// going.
			while ((read = in.read(buffer)) >= 0) {
				bytes.write(buffer, 0, read);
			}
			return bytes.toString("UTF-8");
		} finally {
			// The stream is closed even if reading or decoding throws.
			in.close();
		}
	}

	/**
	 * The analytics data as the JSON body of its POST.
	 */
	public static class AnalyticsPOSTData<T> {
		private final T data;

		public AnalyticsPOSTData(T data) {
			this.data = data;
		}

		public String getJSONString() {
			// Serialises the wrapped value itself, so the JSON has the data's own fields at the
			// top level.
			return new Gson().toJson(data);
		}
	}
}
