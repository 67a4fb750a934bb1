package com.torreria.products;

/**
 * A named place that a location lies in, such as its aisle (name "Aisle", title "12").
 */
public class Ancestor {
	/**
	 * Plain holder with no checks: either field is null until set.
	 */
	public String name;
	public String title;
}
