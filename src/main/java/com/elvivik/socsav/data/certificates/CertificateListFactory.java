/*
 * A single-instance Dagger factory whose get() builds a new, empty CertificateList on every call.
 */
package com.elvivik.socsav.data.certificates;

public enum CertificateListFactory implements dagger.internal.Factory<CertificateList> {
    INSTANCE;

    @Override
    public final CertificateList get() {
        return new CertificateList();
    }

    public static dagger.internal.Factory<CertificateList> getInstance() {
        return INSTANCE;
    }
}
