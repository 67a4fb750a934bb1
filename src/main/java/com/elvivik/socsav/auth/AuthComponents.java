/*
 * Holder for five dependencies that AuthComponentsInjector fills through its public fields: an
 * application context, a barcode disk cache, a model, a preference helper and a certificate list.
 */
package com.elvivik.socsav.auth;

import android.content.Context;

import com.elvivik.socsav.barcode.BarcodeDiskCache;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.data.certificates.CertificateList;
import com.elvivik.socsav.model.Model;

public final class AuthComponents {
    public Context appContext;
    public BarcodeDiskCache tracker;
    public Model model;
    public PreferenceHelper dataStore;
    public CertificateList repository;
}
