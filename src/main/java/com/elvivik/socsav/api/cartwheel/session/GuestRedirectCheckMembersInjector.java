/*
 * Fills the eventBus and httpClient fields of a GuestRedirectCheckTask from two providers handed
 * to create. Each injectMembers call asks each provider for a value once, so whether tasks share
 * objects depends on what the providers return.
 */
package com.elvivik.socsav.api.cartwheel.session;

import dagger.MembersInjector;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GuestRedirectCheckMembersInjector
	implements MembersInjector<GuestRedirectCheckTask>
{
	private final Provider<EventBus> eventBusProvider;
	private final Provider<OkHttpClient> httpClientProvider;

	/**
	 * Throws on a null task before any provider is touched.
	 */
	@Override public final void injectMembers( GuestRedirectCheckTask instance )
	{
		if ( instance == null )
		{
			throw new NullPointerException( "Cannot inject members into a null reference" );
		}
		instance.eventBus = eventBusProvider.get();
		instance.httpClient = httpClientProvider.get();
	}

	private GuestRedirectCheckMembersInjector( Provider<EventBus> eventBusProvider,
	                                           Provider<OkHttpClient> httpClientProvider )
	{
		// These asserts only run when assertions are enabled; otherwise a null provider is stored
		// and fails later at get.
		assert eventBusProvider != null;
		this.eventBusProvider = eventBusProvider;
		assert httpClientProvider != null;
		this.httpClientProvider = httpClientProvider;
	}

	/**
	 * Sole way to build the injector, since the constructor is private.
	 */
	public static MembersInjector<GuestRedirectCheckTask> create( Provider<EventBus> eventBusProvider,
	                                                              Provider<OkHttpClient> httpClientProvider )
	{
		return new GuestRedirectCheckMembersInjector( eventBusProvider, httpClientProvider );
	}
}
