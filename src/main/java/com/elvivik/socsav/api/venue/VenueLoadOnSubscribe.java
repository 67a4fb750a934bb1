/*
 * Emits a single venue per subscription. A VenueFactory built from the context looks the venue up
 * in the cache first and then by id, with the requested image types.
 */
package com.elvivik.socsav.api.venue;

import android.content.Context;

import com.torreria.feeds.ZoneImageEntity.ImageType;
import com.torreria.maps.Venue;
import com.torreria.maps.VenueFactory;
import com.torreria.net.VenueCacheIOException;

import rx.Observable;
import rx.Subscriber;

/**
 * Loads a venue, from the cache when available
 */
public final class VenueLoadOnSubscribe implements Observable.OnSubscribe {
    private final Context context;
    private final String venueId;
    private final ImageType[] types;

    @Override
    public final void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        VenueFactory factory = new VenueFactory(context);

        try {
            Venue loaded = factory.getCachedVenue(venueId, types);
            // A null cache result is treated as a miss, so getVenueById fetches the venue with the
            // same image types.
            if (loaded == null) {
                loaded = factory.getVenueById(venueId, types);
            }
            subscriber.onNext(loaded);
        }
        catch (VenueCacheIOException e) {
            subscriber.onError(e);
        }
        subscriber.onCompleted();
    }

    /**
     * With no types given, the varargs parameter is an empty array, not null.
     */
    public VenueLoadOnSubscribe(Context context, String venueId, ImageType... types) {
        this.context = context;
        this.venueId = venueId;
        this.types = types;
    }
}
