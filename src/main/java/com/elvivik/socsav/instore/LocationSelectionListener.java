/*
 * Callback that receives a chosen store Location.
 */
package com.elvivik.socsav.instore;

import com.elvivik.socsav.api.target.model.Location;

public interface LocationSelectionListener {
	void onLocationSelected(Location location);
}
