/*
 * Lets ButterKnife bind a ScanActivity: bind casts the target to ScanActivity and returns a
 * ScanActivityBinding built from it, the finder and the source as the Unbinder.
 */
package com.elvivik.socsav.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanActivity_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        ScanActivity activity = ((ScanActivity) target);
        return new ScanActivityBinding<>(activity, finder, source);
    }
}
