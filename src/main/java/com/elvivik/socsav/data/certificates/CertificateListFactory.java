package com.elvivik.socsav.data.certificates;

/**
 * Single-value enum, so every caller shares the same factory instance.
 */
public enum CertificateListFactory implements c.a.b_2<CertificateList> {
    INSTANCE;

    @Override
    public final CertificateList a() {
        return new CertificateList();
    }

    public static c.a.b_2<CertificateList> getInstance() {
        return INSTANCE;
    }
}
