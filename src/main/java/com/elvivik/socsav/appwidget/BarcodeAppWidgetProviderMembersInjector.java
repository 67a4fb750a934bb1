/*
 * Dagger members injector that fills BarcodeAppWidgetProvider's preferences and barcodeRepository
 * fields from their providers. create is the only way to get one, and injectMembers must run
 * before onUpdate reads those fields.
 */
package com.elvivik.socsav.appwidget;

import dagger.MembersInjector;

import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.data.PreferenceHelper;

import javax.inject.Provider;

public final class BarcodeAppWidgetProviderMembersInjector
        implements MembersInjector<BarcodeAppWidgetProvider> {
    private final Provider<PreferenceHelper> preferencesProvider;
    private final Provider<BarcodeRepository> barcodeRepositoryProvider;

    @Override
    public final void injectMembers(BarcodeAppWidgetProvider instance) {
        // A null target fails fast with this message instead of failing later on the field writes.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call takes a fresh value from each provider, in this order; whether those values
        // are shared objects depends on the providers' scopes.
        instance.preferences = preferencesProvider.get();
        instance.barcodeRepository = barcodeRepositoryProvider.get();
    }

    private BarcodeAppWidgetProviderMembersInjector(
            Provider<PreferenceHelper> preferencesProvider,
                Provider<BarcodeRepository> barcodeRepositoryProvider) {
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert barcodeRepositoryProvider != null;
        this.barcodeRepositoryProvider = barcodeRepositoryProvider;
    }

    public static MembersInjector<BarcodeAppWidgetProvider> create(
            Provider<PreferenceHelper> preferencesProvider,
                Provider<BarcodeRepository> barcodeRepositoryProvider) {
        return new BarcodeAppWidgetProviderMembersInjector(
                preferencesProvider,
                barcodeRepositoryProvider);
    }
}
