// Stand-in for the indoor-maps SDK's venue loader: reads a venue with its zones from the SDK's venue feed (GET <host>/venues/<venue>,
// host from PIMapsAccessor) and keeps each loaded venue in a cache for this run.
package com.torreria.maps;

import android.content.Context;

import com.torreria.feeds.ZoneImageEntity.ImageType;
import com.torreria.internal.utils.IOUtils;
import com.torreria.net.VenueCacheIOException;
import com.torreria.net.url.FeedsURLBuilder;
import com.torreria.net.url.URLBuilder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VenueFactory {
    private static final Map<String, Venue> CACHE = new HashMap<>();

    public VenueFactory(Context context) {
    }

    public Venue getCachedVenue(String venueId, ImageType[] types) throws VenueCacheIOException {
        synchronized (CACHE) {
            return CACHE.get(venueId);
        }
    }

    public Venue getVenueById(String venueId, ImageType[] types) throws VenueCacheIOException {
        try {
            JSONObject json = fetch(new FeedsURLBuilder(venueId));
            JSONArray zonesJson = json.getJSONArray("zones");
            List<Zone> zones = new ArrayList<>();
            for (int i = 0; i < zonesJson.length(); i++) {
                JSONObject zone = zonesJson.getJSONObject(i);
                zones.add(new Zone(zone.getString("uuid"), zone.getString("name")));
            }
            android.location.Location location = new android.location.Location("feeds");
            location.setLatitude(json.getDouble("latitude"));
            location.setLongitude(json.getDouble("longitude"));
            Venue venue = new Venue(json.getString("uuid"), json.getString("name"), location, zones);
            synchronized (CACHE) {
                CACHE.put(venueId, venue);
            }
            return venue;
        } catch (IOException | JSONException e) {
            throw new VenueCacheIOException(e);
        }
    }

    private static JSONObject fetch(URLBuilder builder) throws IOException, JSONException {
        builder.build();
        HttpURLConnection conn = IOUtils.executeHttpRequest(builder.openConnection(), "GET");
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Venue feed answered " + conn.getResponseCode());
            }
            return new JSONObject(IOUtils.readFully(conn.getInputStream()));
        } finally {
            conn.disconnect();
        }
    }
}
