/*
 * View binding for the onboarding page fragment: the constructor looks up the hero image, title
 * and description views in the source and assigns them to the fragment's fields, and unbind clears
 * those fields and drops the fragment.
 */
package com.elvivik.socsav.fragment.onboard;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class OnboardingPageFragmentUnbinder<T extends OnboardingPageFragment> implements Unbinder {
    protected T fragment;

    public OnboardingPageFragmentUnbinder(T fragment, Finder finder, Object source) {
        this.fragment = fragment;

        // Each lookup is required; the quoted field name labels the failure if a view is missing
        // or of another type.
        this.fragment.heroImage = finder.findRequiredViewAsType(source, R.id.hero_image, "field 'heroImage'", ImageView.class);
        this.fragment.title = finder.findRequiredViewAsType(source, R.id.page_title, "field 'title'", TextView.class);
        this.fragment.description = finder.findRequiredViewAsType(source, R.id.page_description, "field 'description'", TextView.class);
    }

    @Override public final void unbind() {
        // A second unbind throws, because the fragment reference is cleared at the end of the
        // first.
        if (this.fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        T viewSource = this.fragment;

        viewSource.heroImage = null;
        viewSource.title = null;
        viewSource.description = null;

        this.fragment = null;
    }
}
