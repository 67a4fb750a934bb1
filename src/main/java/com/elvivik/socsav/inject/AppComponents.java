/*
 * Holds the API client, application context and store preference manager, which
 * AppComponentsInjector fills in.
 */
package com.elvivik.socsav.inject;

import android.content.Context;

import com.elvivik.socsav.instore.StorePreferenceManager;

public final class AppComponents {
	public com.elvivik.socsav.api.cartwheel.CartwheelRequests cartwheelApi;
	public Context appContext;
	public StorePreferenceManager sessionManager;
	
}
