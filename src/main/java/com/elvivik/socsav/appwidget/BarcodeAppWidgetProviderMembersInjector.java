package com.elvivik.socsav.appwidget;

import c.b_2;

import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.data.PreferenceHelper;

import e.a.a_2;

/**
 * Sets the provider's preferences and barcodeRepository fields from the given providers.
 */
public final class BarcodeAppWidgetProviderMembersInjector
        implements b_2<BarcodeAppWidgetProvider> {
    private final a_2<PreferenceHelper> preferencesProvider;
    private final a_2<BarcodeRepository> barcodeRepositoryProvider;

    @Override
    public final void a(BarcodeAppWidgetProvider instance) {
        // Injecting into null is rejected outright rather than failing later on a field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The providers are read on every injection, so each call assigns freshly provided values.
        instance.preferences = preferencesProvider.a();
        instance.barcodeRepository = barcodeRepositoryProvider.a();
    }

    private BarcodeAppWidgetProviderMembersInjector(
            a_2<PreferenceHelper> preferencesProvider,
                a_2<BarcodeRepository> barcodeRepositoryProvider) {
        // Only checked when assertions are enabled; otherwise null providers fail later, on
        // injection.
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert barcodeRepositoryProvider != null;
        this.barcodeRepositoryProvider = barcodeRepositoryProvider;
    }

    public static b_2<BarcodeAppWidgetProvider> create(
            a_2<PreferenceHelper> preferencesProvider,
                a_2<BarcodeRepository> barcodeRepositoryProvider) {
        return new BarcodeAppWidgetProviderMembersInjector(
                preferencesProvider,
                barcodeRepositoryProvider);
    }
}
