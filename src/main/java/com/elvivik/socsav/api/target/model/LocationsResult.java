/*
 * Holder for the list that LocationListDeserializer builds from a locations response.
 */
package com.elvivik.socsav.api.target.model;

import java.util.List;

public class LocationsResult {
    public List<Location> locations;
}
