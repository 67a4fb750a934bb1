/*
 * Wraps one app settings reference, assigned by DataHolderInjector.
 */
package com.elvivik.socsav.inject;

public final class DataHolder {

    DataHolder() {
    }

    public com.elvivik.socsav.data.AppSettings data;
}
