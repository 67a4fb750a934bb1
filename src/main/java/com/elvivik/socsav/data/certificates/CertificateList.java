package com.elvivik.socsav.data.certificates;

import com.elvivik.socsav.model.Certificate;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder for a list of Certificate models.
 */
public final class CertificateList {

    /**
     * Starts empty rather than null, so readers can iterate without a null check.
     */
    public List<Certificate> certificates = new ArrayList<>(0);

}
