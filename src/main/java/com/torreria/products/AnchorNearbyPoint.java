/*
 * Describes an anchor location either as map coordinates x and y or as latitude and longitude,
 * tagged with a type string and a zone.
 */
package com.torreria.products;

/**
 * Representation of a point that is used to specify location.
 */
public class AnchorNearbyPoint {

    public static final String POINT_TYPE_GEO = "GeoPoint";
    public static final String POINT_TYPE_MAP = "MapPoint";

    /**
     * Boxed types let the unused coordinate pair be null rather than zero.
     */
    public Float x;
    public Float y;
    public Double lat;
    public Double lng;
    public String type;
    public String zone;

    AnchorNearbyPoint(Double lat,
                      Double lng,
                      Float x,
                      Float y,
                      String type,
                      String zone) {
        this.lat = lat;
        this.lng = lng;
        this.type = type;
        this.zone = zone;
        this.x = x;
        this.y = y;
    }

    /**
     * Sets lat and lng to null and type to MapPoint, so the type tells a reader which pair holds
     * values.
     */
    public static AnchorNearbyPoint createWithMapPoint(float x, float y, String zone) {
        return new AnchorNearbyPoint(null, null, x, y, POINT_TYPE_MAP, zone);
    }

    /**
     * Geo counterpart of the map factory: x and y stay null and type is GeoPoint.
     */
    public static AnchorNearbyPoint createWithGeoPoint(double lat, double lng, String zone) {
        return new AnchorNearbyPoint(lat, lng, null, null, POINT_TYPE_GEO, zone);
    }
}
