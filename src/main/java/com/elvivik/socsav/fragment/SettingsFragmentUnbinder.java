/*
 * ButterKnife binder that looks up the settings screen's toolbar, title and settings list in the
 * source when constructed, and clears those three fields plus its own target reference on unbind.
 */
package com.elvivik.socsav.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class SettingsFragmentUnbinder<T extends SettingsFragment> implements Unbinder {
    protected T target;

    public SettingsFragmentUnbinder(T target, Finder finder, Object source) {
        super();
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view is of another type; the
        // description string names the field in that error.
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.settingsList = finder.findRequiredViewAsType(source, R.id.settings_list, "field 'settingsList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one sets target to null.
        if(this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target.toolbar = null;
        this.target.title = null;
        this.target.settingsList = null;
        this.target = null;
    }
}
