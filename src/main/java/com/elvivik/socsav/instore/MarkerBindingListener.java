package com.elvivik.socsav.instore;

import com.torreria.maps.Marker;

/**
 * Notified when a map marker is selected, either by a tap or by reselection of the chosen offer.
 */
public interface MarkerBindingListener {
	/**
	 * The marker represented by `markerItem` has been selected.
	 */
	void onMarkerBound(MarkerItem markerItem, Marker marker);
}
