/*
 * Dagger members injector that fills the public fields of an AuthComponents from five javax.inject
 * providers, one per field. The providers are fixed once, through create, and injectMembers asks
 * each of them for a value on every call. Whether instances are shared between calls therefore
 * depends on the providers, not on this class.
 */
package com.elvivik.socsav.auth;

import android.content.Context;

import com.elvivik.socsav.barcode.BarcodeDiskCache;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.data.certificates.CertificateList;
import com.elvivik.socsav.model.Model;

public final class AuthComponentsInjector implements dagger.MembersInjector<AuthComponents> {
    private final javax.inject.Provider<Model> modelProvider;
    private final javax.inject.Provider<PreferenceHelper> dataStoreProvider;
    private final javax.inject.Provider<CertificateList> repositoryProvider;
    private final javax.inject.Provider<BarcodeDiskCache> trackerProvider;
    private final javax.inject.Provider<Context> appContextProvider;

    @Override
    public final void injectMembers(AuthComponents authComponents) {
        // A null target is rejected before any provider is called, so no provider does work for
        // nothing.
        if (authComponents == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in the order model, dataStore, repository, tracker, appContext; if one
        // provider throws, the fields after it keep their previous values.
        authComponents.model = this.modelProvider.get();
        authComponents.dataStore = this.dataStoreProvider.get();
        authComponents.repository = this.repositoryProvider.get();
        authComponents.tracker = this.trackerProvider.get();
        authComponents.appContext = this.appContextProvider.get();
    }

    private AuthComponentsInjector(javax.inject.Provider<Model> provider, javax.inject.Provider<PreferenceHelper> provider2, javax.inject.Provider<CertificateList> provider3, javax.inject.Provider<BarcodeDiskCache> provider4, javax.inject.Provider<Context> provider5) {
        // These checks only run when Java assertions are enabled; without them, a null provider is
        // stored and fails only when injectMembers calls it.
        assert provider != null;
        this.modelProvider = provider;
        assert provider2 != null;
        this.dataStoreProvider = provider2;
        assert provider3 != null;
        this.repositoryProvider = provider3;
        assert provider4 != null;
        this.trackerProvider = provider4;
        assert provider5 != null;
        this.appContextProvider = provider5;
    }

    /**
     * Arguments must come in the order model, preferences, certificate list, barcode cache,
     * context, because the constructor stores them positionally.
     */
    public static dagger.MembersInjector<AuthComponents> create(javax.inject.Provider<Model> provider, javax.inject.Provider<PreferenceHelper> provider2, javax.inject.Provider<CertificateList> provider3, javax.inject.Provider<BarcodeDiskCache> provider4, javax.inject.Provider<Context> provider5) {
        return new AuthComponentsInjector(provider, provider2, provider3, provider4, provider5);
    }
}
