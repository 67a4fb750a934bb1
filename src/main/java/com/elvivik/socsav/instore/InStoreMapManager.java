/*
 * Keeps a PIMap's pin markers in step with offers keyed by map location. addOffers maps each
 * product location to its offer and, for new locations, queues marker options per zone.
 * addMarkersToMap then sends each zone's queue to the map in one batch call, records the returned
 * markers and reselects the one matching selectedOffer. Taps and reselection both go through
 * selectMarker, which moves the highlight tint and reports the item to the MarkerBindingListener.
 */
package com.elvivik.socsav.instore;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;

import com.torreria.maps.Location;
import com.torreria.maps.Marker;
import com.torreria.maps.PIMap;
import com.torreria.maps.model.MarkerOptions;
import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Offer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class applies state to a PIMap by first caching all location-based markers,
 * then adding them efficiently to the PIMap via the batch addMarkers function.
 */
public final class InStoreMapManager implements PIMap.OnMarkerClickListener {
	private Map<Location, Marker> markersByLocation;
	/**
	 * A location enters this map as soon as its options are queued, before any marker exists for
	 * it.
	 */
	public Map<Location, MarkerItem> offersByLocation;
	/**
	 * Options not yet sent to the map, grouped by the location's zone; every addMarkersToMap call
	 * empties it.
	 */
	private Map<String, List<MarkerOptions>> pendingOptionsByZone;
	
	private int normalColor;
	private int selectedColor;
	/**
	 * One pin image shared by every marker; each marker wraps it in its own BitmapDrawable.
	 */
	private Bitmap markerBitmap;

	private PIMap map;
	private MarkerBindingListener listener;
	
	private Context context;

	public Marker selectedMarker;
	public Offer selectedOffer;

	public InStoreMapManager(PIMap map, int normalColor, int selectedColor, MarkerBindingListener listener, Context context) {
		this.map = map;
		this.normalColor = normalColor;
		this.selectedColor = selectedColor;
		this.listener = listener;
		this.context = context;

		this.markersByLocation = new HashMap<>();
		this.offersByLocation = new HashMap<>();
		this.pendingOptionsByZone = new HashMap<>();
		
		new MarkerDefaults();

		Resources res = context.getResources();
		int width = res.getDimensionPixelSize(R.dimen.map_marker_width);
		int height = res.getDimensionPixelSize(R.dimen.map_marker_height);
		int outlineThickness = res.getDimensionPixelSize(R.dimen.map_marker_outline_thickness);
		
		Paint fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(Color.WHITE);
		
		Paint strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(Color.BLACK);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(outlineThickness);

		// pin outline drawn on a 22x35 grid, scaled to the marker size
		Path path = new Path();
		path.moveTo(22.f, 11.f);
		path.cubicTo(22.f, 4.92f, 17.08f, 0.f, 11.f, 0.f);
		path.cubicTo(4.92f, 0.f, 0.f, 4.92f, 0.f, 11.f);
		path.cubicTo(0.f, 17.08f, 11.f, 35.f, 11.f, 35.f);
		path.cubicTo(11.f, 35.f, 22.f, 17.08f, 22.f, 11.f);
		path.close();
		Matrix matrix = new Matrix();
		// Example: a 44 by 70 pixel marker gives scale factors 2 and 2, so the tip at (11, 35)
		// lands at (22, 70).
		matrix.setScale((float) width / 22.f, (float) height / 35.f);
		path.transform(matrix);
		
		
		// The bitmap is padded by the stroke thickness on each side and the canvas is shifted by
		// the same amount, which keeps the centred outline inside the bitmap; a thickness of 2 on
		// a 44-wide pin gives 48.
		Bitmap bmp = Bitmap.createBitmap(width + (2 * outlineThickness), height + (2 * outlineThickness), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		canvas.translate(outlineThickness, outlineThickness);
		canvas.drawPath(path, fillPaint);
		canvas.drawPath(path, strokePaint);
		markerBitmap = bmp;

		map.setOnMarkerClickListener(this);
	}

	public final void addOffers(MarkerItem item) {
		for (Location location : item.lookupResult.product.locations) {
			MarkerItem existingItem = offersByLocation.get(location);
			if (existingItem != null) {
				// A known location keeps its queued or placed marker and its title; the stored
				// item is replaced only when the offer uuid differs.
				if (!existingItem.offer.uuid.equals(item.offer.uuid)) {
					offersByLocation.put(location, item);
				}
			} else {
				MarkerOptions options = new MarkerOptions()
						.location(location)
						.title(item.lookupResult.product.title)
						.markerDrawable(new BitmapDrawable(context.getResources(), markerBitmap))
						.tintColor(normalColor);

				final String zone = options.getLocation().zone;

				if (pendingOptionsByZone.containsKey(zone)) {
					pendingOptionsByZone.get(zone).add(options);
				} else {
					List<MarkerOptions> optionsList = new ArrayList<>();
					optionsList.add(options);
					pendingOptionsByZone.put(zone, optionsList);
				}
				// Recorded when the options are queued, so addMarkersToMap can find the offer for
				// each returned marker.
				offersByLocation.put(location, item);
			}
		}
	}

	public final void addMarkersToMap() {
		if (pendingOptionsByZone.size() > 0) {
			for (Map.Entry<String, List<MarkerOptions>> entry : pendingOptionsByZone.entrySet()) {
				try {
					if (entry.getValue() != null) {
						List<Marker> addedMarkers = map.addMarkers(entry.getValue(), null, PIMap.AddMarkerAnimation.NONE);
						if (addedMarkers != null && addedMarkers.size() > 0) {
							for (Marker marker : addedMarkers) {
								Location loc = marker.getLocation();
								markersByLocation.put(loc, marker);

								// Matching uses offerId, so re-adding markers restores the earlier
								// selection.
								if (selectedOffer != null && offersByLocation.get(loc).offer.offerId == selectedOffer.offerId) {
									selectMarker(marker);
								}
							}
						}
					}
				} catch (Exception ex) {
					// An exception from one zone's batch is logged, and the loop goes on with the
					// next zone.
					timber.log.Timber.i(ex, "PointInside did something stupid.");
				}
			}
		}
		// Clearing after the loop sends each queued option at most once, whether its batch
		// succeeded or not.
		pendingOptionsByZone.clear();
	}

	public final void clearMarkers() {
		for (Marker marker : markersByLocation.values()) {
			marker.remove();
		}
		markersByLocation.clear();
		offersByLocation.clear();
	}

	@Override
	public final void onMarkerClick(Marker marker, PointF point, PointF point1) {
		selectMarker(marker);
	}

	private void selectMarker(Marker marker) {
		// The previous marker gets its normal tint back before the new one is highlighted, so
		// selecting the same marker again leaves it highlighted.
		if (selectedMarker != null) {
			selectedMarker
					.tintColor(normalColor)
					.markerDrawable(new BitmapDrawable(context.getResources(), markerBitmap))
					.update(PIMap.UpdateMarkerAnimation.NONE);
		}
		selectedMarker = marker;
		marker
				.tintColor(selectedColor)
				.markerDrawable(new BitmapDrawable(context.getResources(), markerBitmap))
				.update(PIMap.UpdateMarkerAnimation.NONE);

		// Null when the marker's location has no entry in offersByLocation; the listener is called
		// either way.
		MarkerItem offer = offersByLocation.get(marker.getLocation());
		this.listener.onMarkerBound(offer, marker);
	}
}
