/*
 * Dagger members injector for GetCheckoutProfileCall: each injectMembers call fills the call's
 * certificate store and model fields with values from the two providers passed to create.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import com.elvivik.socsav.data.certificates.CertificateList;
import com.elvivik.socsav.model.Model;

public final class CheckoutProfileCallMembersInjector implements dagger.MembersInjector {
    private final javax.inject.Provider<CertificateList> certificateStoreProvider;
    private final javax.inject.Provider<Model> modelProvider;

    public static dagger.MembersInjector<GetCheckoutProfileCall> create(javax.inject.Provider<CertificateList> certificateStoreProvider, javax.inject.Provider<Model> modelProvider) {
        return new CheckoutProfileCallMembersInjector(certificateStoreProvider, modelProvider);
    }

    @Override
    public final void injectMembers(Object target) {
        GetCheckoutProfileCall instance = (GetCheckoutProfileCall) target;
        // A null target gets no fields set and raises NullPointerException instead.
        if (instance != null) {
            instance.certificateStore = this.certificateStoreProvider.get();
            instance.model = this.modelProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    private CheckoutProfileCallMembersInjector(javax.inject.Provider<CertificateList> certificateStoreProvider, javax.inject.Provider<Model> modelProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails with NullPointerException at injection time.
        assert certificateStoreProvider != null;
        this.certificateStoreProvider = certificateStoreProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }
}
