package com.torreria.json;

/**
 * A response read from JSON, holding its data.
 */
public abstract class JSONResponse<T> {
	/**
	 * Subclasses choose T and how their data is kept.
	 */
	public abstract T getData();
}
