/*
 * Holds the title text view and badge image view of one badge row. ButterKnife.bind fills both
 * fields from itemView when the holder is built.
 */
package com.elvivik.socsav.adapter.profile.badges;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;

public class BadgeViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.badge_title)
    public TextView title;

    @BindView(R.id.badge_image)
    public ImageView badge;

    public BadgeViewHolder(View itemView)
    {
        super(itemView);
        // Binding needs the inflated row, so it runs once per holder, after super has stored
        // itemView.
        ButterKnife.bind(this, itemView);
    }
}
