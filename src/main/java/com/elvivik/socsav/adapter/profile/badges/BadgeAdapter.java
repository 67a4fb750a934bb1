/*
 * Shows a list of milestones as badge tiles in a RecyclerView. Each row inflates R.layout.badge,
 * loads the milestone image at 248 by 248 with Picasso, sets the title and a spoken description,
 * and sends taps through a BadgeClickListener to the BadgeClickHandler passed in. The list is held
 * by reference, so the caller must notify the adapter after changing it.
 */
package com.elvivik.socsav.adapter.profile.badges;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Milestone;
import com.elvivik.socsav.util.ImageUrlUtils;
import com.elvivik.socsav.util.UiUtils;

import java.util.List;

public final class BadgeAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Milestone> milestones;
    /**
     * Package-private so BadgeClickListener can read it. It is read on each click, not captured
     * when the row is bound.
     */
    BadgeClickHandler clickListener;

    public BadgeAdapter(Context context, List<Milestone> milestones, BadgeClickHandler clickListener)
    {
        this.milestones = milestones;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself. The view
        // type argument is ignored since there is only one row kind.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.badge, viewGroup, false);

        return new BadgeViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        BadgeViewHolder tileViewHolder = (BadgeViewHolder) viewHolder;

        final Milestone milestone = milestones.get(i);

        String url = ImageUrlUtils.buildImageUrl(milestone.imageRequest, 248, 248);
        // No load is started when the milestone yields a blank image URL.
        if (!UiUtils.isBlank(url)) {
            Picasso.with(context).load(url).into(tileViewHolder.badge, null);
        }

        // The transition name is unique per badge id, e.g. badge id 7 gives "7_image", so a
        // shared-element transition can match this image.
        ViewCompat.setTransitionName(tileViewHolder.badge, milestone.badgeId + "_image");

        String badgeTitle = milestone.title;
        tileViewHolder.title.setText(badgeTitle == null ? "" : badgeTitle);

        // The earned-title string, formatted with the raw title, is followed directly by the tap
        // hint, with no separator between them.
        tileViewHolder.itemView.setContentDescription(context.getString(R.string.accessibility_milestone_earned_title, milestone.title) + context.getString(R.string.accessibility_badge_tap_info));
        // A new listener on every bind captures this milestone, so a recycled holder reports the
        // milestone it currently shows.
        tileViewHolder.itemView.setOnClickListener(BadgeClickListener.create(this, tileViewHolder, milestone));
    }

    @Override
    public final int getItemCount()
    {
        return milestones.size();
    }
}
