/*
 * Supplies a CategoriesFragment with its request client, event bus and analytics service through
 * Dagger's MembersInjector contract. The constructor is private, so the static create factory is
 * the only way to build an injector. The injector keeps the three providers rather than their
 * values. Each injectMembers call asks every provider for a value and writes it into the matching
 * fragment field.
 */
package com.elvivik.socsav.fragment.offers;

import dagger.MembersInjector;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unchecked")
public final class CategoriesFragment_MembersInjector implements MembersInjector<CategoriesFragment> {
	private final Provider<CartwheelRequests> cartwheelApiProvider;

	private final Provider<EventBus> eventBusProvider;

	private final Provider<AnalyticsService> eventTrackerProvider;

	private CategoriesFragment_MembersInjector(
			Provider<CartwheelRequests> cartwheelApiProvider,
			Provider<EventBus> eventBusProvider,
			Provider<AnalyticsService> eventTrackerProvider
	                          ) {
		// These null checks run only when Java assertions are enabled; otherwise a null provider
		// fails later, at the first injectMembers call that uses it.
		assert cartwheelApiProvider != null;
		this.cartwheelApiProvider = cartwheelApiProvider;
		assert eventBusProvider != null;
		this.eventBusProvider = eventBusProvider;
		assert eventTrackerProvider != null;
		this.eventTrackerProvider = eventTrackerProvider;
	}

	@Override
	public final void injectMembers(CategoriesFragment instance) {
		// A null fragment is rejected up front with a NullPointerException, before any provider is
		// asked for a value.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.cartwheelApi = this.cartwheelApiProvider.get();
		instance.eventBus = this.eventBusProvider.get();
		instance.tracker = this.eventTrackerProvider.get();
	}

	public static MembersInjector<CategoriesFragment> create(
			Provider<CartwheelRequests> cartwheelApiProvider,
			Provider<EventBus> eventBusProvider,
			Provider<AnalyticsService> eventTrackerProvider
	                                                        ) {
		return new CategoriesFragment_MembersInjector(cartwheelApiProvider, eventBusProvider, eventTrackerProvider);
	}
}
