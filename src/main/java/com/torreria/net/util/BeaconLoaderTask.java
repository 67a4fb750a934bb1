package com.torreria.net.util;

import android.content.Context;
import android.os.AsyncTask;

import com.torreria.location.poi.BeaconPOIURLBuilder;
import com.torreria.location.poi.BeaconPointOfInterest;
import com.torreria.location.poi.BeaconPointOfInterestRequester;
import com.torreria.location.poi.BeaconPointOfInterestResponse;

import java.io.IOException;
import java.util.List;

/**
 * Task that fetches beacon points of interest in the background.
 * <p>
 * 	The first parameter is passed to the {@link BeaconPOIURLBuilder}. The result is
 *  <code>null</code> if the request fails.
 * </p> 
 *
 */
public abstract class BeaconLoaderTask extends AsyncTask<String, Void, List<BeaconPointOfInterest>> {
	
	/**
	 * The context argument is not stored or used.
	 */
	public BeaconLoaderTask(Context context) {}
	
	@Override
	protected List<BeaconPointOfInterest> doInBackground(String... params) {
		// Only the first parameter is read; calling execute() with no arguments throws
		// ArrayIndexOutOfBoundsException here.
		BeaconPOIURLBuilder urlBuilder = new BeaconPOIURLBuilder(params[0], null);
		BeaconPointOfInterestResponse adapter = new BeaconPointOfInterestResponse();
		BeaconPointOfInterestRequester requester = new BeaconPointOfInterestRequester(urlBuilder, adapter);
		List<BeaconPointOfInterest> response = null;
		try {
	        response = requester.fetchAll();
	    } catch (IOException e) {
	        // An IOException is only printed, so the task returns null rather than failing.
	        e.printStackTrace();
	    }
		
    	return response;
	}	
}
