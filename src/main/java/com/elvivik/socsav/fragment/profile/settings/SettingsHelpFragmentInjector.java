/*
 * Dagger-style members injector that fills SettingsHelpFragment's four package-visible fields from
 * the providers given to create. Each injectMembers call asks every provider again, so whether a
 * target gets a shared or a fresh object depends on how that provider is scoped.
 */
package com.elvivik.socsav.fragment.profile.settings;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.model.Model;

import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingsHelpFragmentInjector implements MembersInjector {
	private final Provider<AnalyticsService> settingsRepositoryProvider;
	private final Provider<Model> modelProvider;
	private final Provider<CartwheelRequests> cartwheelApiProvider;
	private final Provider<EventBus> eventBusProvider;

	@Override
	public final void injectMembers(Object targetCast) {
		SettingsHelpFragment target = (SettingsHelpFragment) targetCast;
		// A null target is rejected with a NullPointerException before any provider is queried.
		if (targetCast == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Note that settingsRepository receives the AnalyticsService.
		target.settingsRepository = settingsRepositoryProvider.get();
		target.model = modelProvider.get();
		target.cartwheelApi = cartwheelApiProvider.get();
		target.eventBus = eventBusProvider.get();
	}

	private SettingsHelpFragmentInjector(Provider<AnalyticsService> settingsRepositoryProvider, Provider<Model> modelProvider, Provider<CartwheelRequests> cartwheelApiProvider, Provider<EventBus> eventBusProvider) {
		// These null checks are Java asserts, which run only when assertions are enabled.
		assert settingsRepositoryProvider != null;
		this.settingsRepositoryProvider = settingsRepositoryProvider;
		assert modelProvider != null;
		this.modelProvider = modelProvider;
		assert cartwheelApiProvider != null;
		this.cartwheelApiProvider = cartwheelApiProvider;
		assert eventBusProvider != null;
		this.eventBusProvider = eventBusProvider;
	}

	/**
	 * The constructor is private, so create is the only way to build an injector; it passes the
	 * providers on in the order given.
	 */
	public static MembersInjector<SettingsHelpFragment> create(Provider<AnalyticsService> settingsRepositoryProvider, Provider<Model> modelProvider, Provider<CartwheelRequests> cartwheelApiProvider, Provider<EventBus> eventBusProvider) {  
		return new SettingsHelpFragmentInjector(settingsRepositoryProvider, modelProvider, cartwheelApiProvider, eventBusProvider);
	}
}
