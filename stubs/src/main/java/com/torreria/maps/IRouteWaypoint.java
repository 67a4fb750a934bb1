// Stand-in for the indoor-maps SDK's routable map item.
package com.torreria.maps;

import android.os.Parcelable;

import com.torreria.nav.RouteException;
import com.torreria.nav.RouteWaypoint;

public interface IRouteWaypoint extends Parcelable {
    RouteWaypoint getWaypoint() throws RouteException;
}
