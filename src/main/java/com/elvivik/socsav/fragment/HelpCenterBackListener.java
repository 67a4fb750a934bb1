/*
 * Click listener that calls onBackClicked on the HelpCenterFragment passed to create, leaving the
 * back behaviour to the fragment; the private constructor makes create the only way in.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

final class HelpCenterBackListener implements View.OnClickListener {
    private final HelpCenterFragment fragment;

    private HelpCenterBackListener(final HelpCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final HelpCenterFragment fragment) {
        return new HelpCenterBackListener(fragment);
    }

    @Override
    public void onClick(final View v) {
        fragment.onBackClicked();
    }
}
