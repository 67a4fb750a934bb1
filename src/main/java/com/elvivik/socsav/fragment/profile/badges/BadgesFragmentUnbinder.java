/*
 * Binds the badges screen's six views into BadgesFragment's package-visible fields and clears them
 * again. The constructor resolves each required view by id from the source through ButterKnife's
 * Finder, labelling each lookup with its field name for when a view is missing, and unbind nulls
 * every field together with its own target.
 */
package com.elvivik.socsav.fragment.profile.badges;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class BadgesFragmentUnbinder<T extends BadgesFragment> implements Unbinder {
    /**
     * Non-null until unbind; null marks the bindings as cleared, so a second unbind throws
     * IllegalStateException.
     */
    protected T target;

    public BadgesFragmentUnbinder(final T target, final Finder finder, final Object source) {
        this.target = target;
        target.appBar = finder.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'toolbarTitle'", TextView.class);

        target.unlockedCount = finder.findRequiredViewAsType(source, R.id.unlocked_count, "field 'unlockedCount'", TextView.class);
        target.badgeProgress = finder.findRequiredViewAsType(source, R.id.badge_progress, "field 'badgeProgress'", ProgressBar.class);
        target.list = finder.findRequiredViewAsType(source, R.id.badge_recycler, "field 'list'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        final T t = target;

        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        t.appBar = null;
        t.toolbar = null;
        t.toolbarTitle = null;
        t.unlockedCount = null;
        t.badgeProgress = null;
        t.list = null;
        target = null;
    }
}
