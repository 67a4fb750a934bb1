package com.elvivik.socsav.auth;

import android.content.Context;

import com.elvivik.socsav.barcode.BarcodeDiskCache;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.data.certificates.CertificateList;
import com.elvivik.socsav.model.Model;

public final class AuthComponentsInjector implements c.b_2<AuthComponents> {
    private final e.a.a_2<Model> modelProvider;
    private final e.a.a_2<PreferenceHelper> dataStoreProvider;
    private final e.a.a_2<CertificateList> repositoryProvider;
    private final e.a.a_2<BarcodeDiskCache> trackerProvider;
    private final e.a.a_2<Context> appContextProvider;

    /**
     * Each call draws new values from the providers, so repeated injection may replace earlier
     * instances.
     */
    @Override
    public final void a(AuthComponents authComponents) {
        // Rejects null explicitly, because the field assignments would otherwise fail with a less
        // specific error.
        if (authComponents == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        authComponents.model = this.modelProvider.a();
        authComponents.dataStore = this.dataStoreProvider.a();
        authComponents.repository = this.repositoryProvider.a();
        authComponents.tracker = this.trackerProvider.a();
        authComponents.appContext = this.appContextProvider.a();
    }

    private AuthComponentsInjector(e.a.a_2<Model> provider, e.a.a_2<PreferenceHelper> provider2, e.a.a_2<CertificateList> provider3, e.a.a_2<BarcodeDiskCache> provider4, e.a.a_2<Context> provider5) {
        // These checks are skipped when assertions are disabled, so a null provider only fails
        // when a() is called.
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
     * The order of arguments must match the constructor: model, data store, repository, tracker,
     * then application context.
     */
    public static c.b_2<AuthComponents> create(e.a.a_2<Model> provider, e.a.a_2<PreferenceHelper> provider2, e.a.a_2<CertificateList> provider3, e.a.a_2<BarcodeDiskCache> provider4, e.a.a_2<Context> provider5) {
        return new AuthComponentsInjector(provider, provider2, provider3, provider4, provider5);
    }
}
