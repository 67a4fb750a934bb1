/*
 * Mutable holder for a list of map items and a query string, both starting empty.
 */
package com.elvivik.socsav.instore;

import java.util.ArrayList;
import java.util.List;

public final class StoreMapState {
	public List<MarkerItem> items = new ArrayList<>();
	public String query = "";
}
