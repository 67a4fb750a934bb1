package com.elvivik.socsav.api.target;

import com.elvivik.socsav.api.target.model.LatLng;
import com.elvivik.socsav.api.target.model.LocationsResult;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Retrofit definitions for the store locator.
 */
public interface TargetApi {

    /**
     * Stores nearest to a point, sent as "lat, lng".
     */
    @GET("locations/nearby")
    Observable<LocationsResult> getNearbyLocations(
            @Query("place") LatLng latLng,
            @Query("limit") int limit);

    /**
     * Stores nearest to a typed place: a city, an address or a zip code.
     */
    @GET("locations/nearby")
    Observable<LocationsResult> getNearbyLocations(
            @Query("place") String place,
            @Query("limit") int limit);
}
