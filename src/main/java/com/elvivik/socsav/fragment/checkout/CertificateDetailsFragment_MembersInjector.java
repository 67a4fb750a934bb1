/*
 * Sets the fragment's single injected Model field from a Provider. create builds the injector, and
 * injectMembers fills one fragment per call.
 */
package com.elvivik.socsav.fragment.checkout;

import com.elvivik.socsav.model.Model;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CertificateDetailsFragment_MembersInjector implements MembersInjector<CertificateDetailsFragment> {

    @Override
    public final void injectMembers(CertificateDetailsFragment instance) {
        if (instance == null) {
            // A null target fails with an explicit message before any field is written.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.model = this.modelProvider.get();
    }

    private final Provider<Model> modelProvider;

    private CertificateDetailsFragment_MembersInjector(Provider<Model> modelProvider) {
        // Checked only when JVM assertions are enabled.
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    public static MembersInjector<CertificateDetailsFragment> create(Provider<Model> modelProvider) {
        return new CertificateDetailsFragment_MembersInjector(modelProvider);
    }
}
