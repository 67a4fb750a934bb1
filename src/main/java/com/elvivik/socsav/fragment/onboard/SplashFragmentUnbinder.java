/*
 * Binds the splash fragment's start-saving button: the constructor finds the required view and
 * attaches a listener that forwards clicks to onStartSavingClicked, and unbind detaches that
 * listener.
 */
package com.elvivik.socsav.fragment.onboard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class SplashFragmentUnbinder<T extends SplashFragment> implements Unbinder {
    protected T fragment;
    private View startSavingButton;

    public SplashFragmentUnbinder(final T fragment, Finder finder, Object source) {
        this.fragment = fragment;

        startSavingButton = finder.findRequiredView(source, R.id.start_saving, "method 'onStartSavingClicked'");
        startSavingButton.setOnClickListener(new SplashStartSavingListener(this, fragment));
    }

    @Override
    public final void unbind() {
        if (this.fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Removing the listener stops clicks from reaching a fragment whose view is gone; a second
        // unbind throws because fragment is already null.
        startSavingButton.setOnClickListener(null);
        startSavingButton = null;

        this.fragment = null;
    }

}
