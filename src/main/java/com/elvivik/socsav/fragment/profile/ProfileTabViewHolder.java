/*
 * Holds the icon, title and container views of one profile grid cell, so ProfileTabAdapter can
 * refill a recycled cell without looking its children up again.
 */
package com.elvivik.socsav.fragment.profile;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ProfileTabViewHolder {
    final ProfileTabAdapter adapter;
    ImageView iconView;
    LinearLayout container;
    TextView titleView;

    private ProfileTabViewHolder(ProfileTabAdapter fragment) {
        adapter = fragment;
    }

    /**
     * The byte argument is ignored; this constructor only forwards the adapter to the private one.
     */
    ProfileTabViewHolder(ProfileTabAdapter fragment, byte b) {
        this(fragment);
    }
}
