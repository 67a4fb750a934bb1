/*
 * Fills a BadgeViewHolder's title and badge fields from a source view on construction and clears
 * them in unbind. It keeps the target between the two calls, so unbind can find it and can run
 * only once.
 */
package com.elvivik.socsav.adapter.profile.badges;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class BadgeViewUnbinder<T extends BadgeViewHolder> implements Unbinder {
    protected T target;

    public BadgeViewUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or has the wrong view type. The
        // quoted field name goes into that error.
        target.title = finder.findRequiredViewAsType(source, R.id.badge_title, "field 'title'", TextView.class);
        target.badge = finder.findRequiredViewAsType(source, R.id.badge_image, "field 'badge'", ImageView.class);
    }

    @Override public final void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.badge = null;

        this.target = null;
    }
}
