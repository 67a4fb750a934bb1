/*
 * Dagger members injector that fills five fields of a SettingsFragment from providers captured at
 * creation. create builds it from the five providers; each injectMembers call then asks every
 * provider for a value and writes it straight into the fragment's package-visible fields, which is
 * why this class sits in the same package.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.data.AppSettings;
import com.elvivik.socsav.model.Model;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SettingsFragmentMembersInjector implements MembersInjector<SettingsFragment> {
    private SettingsFragmentMembersInjector(Provider<AnalyticsService> userPreferencesProvider, Provider<Model> modelProvider, Provider<CartwheelRequests> cartwheelApiProvider, Provider<EventBus> eventBusProvider, Provider<AppSettings> dataStoreProvider) {
        // These asserts check only when assertions are enabled; otherwise a null provider is
        // stored and surfaces later as a NullPointerException inside injectMembers.
        assert userPreferencesProvider != null;
        this.userPreferencesProvider = userPreferencesProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert cartwheelApiProvider != null;
        this.cartwheelApiProvider = cartwheelApiProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public void injectMembers(SettingsFragment fragment) {
        // A null fragment is rejected up front with a clear message instead of failing on the
        // first field write.
        if(fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Field and provider names don't line up one to one: the AnalyticsService provider fills
        // analytics and the AppSettings provider fills soundSettings. Whether get returns a fresh
        // or a shared instance depends on the binding behind each provider.
        fragment.analytics = this.userPreferencesProvider.get();
        fragment.model = this.modelProvider.get();
        fragment.cartwheelApi = this.cartwheelApiProvider.get();
        fragment.eventBus = this.eventBusProvider.get();
        fragment.soundSettings = this.dataStoreProvider.get();
    }

    public static MembersInjector<SettingsFragment> create(Provider<AnalyticsService> userPreferencesProvider, Provider<Model> modelProvider, Provider<CartwheelRequests> cartwheelApiProvider, Provider<EventBus> eventBusProvider, Provider<AppSettings> dataStoreProvider) {
        return new SettingsFragmentMembersInjector(userPreferencesProvider, modelProvider, cartwheelApiProvider, eventBusProvider, dataStoreProvider);
    }

    private final Provider<CartwheelRequests> cartwheelApiProvider;
    private final Provider<AppSettings> dataStoreProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Model> modelProvider;
    private final Provider<AnalyticsService> userPreferencesProvider;
}
