/*
 * Binds the badge detail screen's seven views into BadgeDetailFragment's package-visible fields
 * and clears them again later. The constructor resolves each required view by id from the source
 * through ButterKnife's Finder, passing a field label that names the field when a lookup fails,
 * and unbind nulls every field along with its own target.
 */
package com.elvivik.socsav.fragment.profile.badges;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class BadgeDetailFragmentUnbinder<T extends BadgeDetailFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; null is the marker that the bindings have been
     * cleared.
     */
    protected T target;

    public BadgeDetailFragmentUnbinder(final T target, final Finder finder, final Object source) {
        this.target = target;
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'toolbarTitle'", TextView.class);

        target.badgeImage = finder.findRequiredViewAsType(source, R.id.badge_image, "field 'badgeImage'", ImageView.class);
        target.lockImage = finder.findRequiredViewAsType(source, R.id.lock_image, "field 'lockImage'", ImageView.class);
        target.title = finder.findRequiredViewAsType(source, R.id.badge_title, "field 'title'", TextView.class);
        target.message = finder.findRequiredViewAsType(source, R.id.badge_message, "field 'message'", TextView.class);
        target.status = finder.findRequiredViewAsType(source, R.id.badge_status, "field 'status'", TextView.class);
    }

    @Override
    public final void unbind() {
        final T t = target;

        // A second unbind call throws instead of doing nothing, so each instance can be unbound
        // exactly once; the fragment calls it from onDestroyView after a null check on its own
        // reference.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.toolbar = null;
            t.toolbarTitle = null;

            t.badgeImage = null;
            t.lockImage  = null;
            t.title   = null;
            t.message = null;
            t.status  = null;

            target = null;
        }
    }
}
