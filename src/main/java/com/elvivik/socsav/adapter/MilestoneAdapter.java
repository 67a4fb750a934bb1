/*
 * Shows each milestone as a badge image in a list. Each getView call builds a new ImageView and
 * sets an accessibility description from the title and a transition name from the badge id. It
 * loads an 80 by 80 image with Picasso when the built URL is not blank. The milestones list is
 * public and set from outside; when it is null the adapter reports zero items.
 */
package com.elvivik.socsav.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Milestone;
import com.elvivik.socsav.util.ImageUrlUtils;
import com.elvivik.socsav.util.UiUtils;

import java.util.List;

public final class MilestoneAdapter extends BaseAdapter
{
    public List<Milestone> milestones;
    private Context context;

    public MilestoneAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public final int getCount()
    {
        return milestones != null ? milestones.size() : 0;
    }

    @Override
    public final Object getItem(int position)
    {
        return getMilestone(position);
    }

    public final Milestone getMilestone(int position)
    {
        return milestones != null ? milestones.get(position) : null;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // convertView is not reused, so every call creates a fresh view.
        final ImageView imageView = new ImageView(context);
        final Milestone milestone = milestones.get(position);

        String badgeContentDescription = context.getString(R.string.accessibility_milestone_earned_title,  milestone
                .title);
        imageView.setContentDescription(badgeContentDescription);
        // The name is the badge id plus "_image", which lets a shared-element transition match
        // this view to another view with the same name.
        ViewCompat.setTransitionName(imageView, milestone.badgeId + "_image");
        String url = ImageUrlUtils.buildImageUrl(milestone.imageRequest, 80, 80);
        // A blank URL skips loading and leaves the view without an image.
        if (!UiUtils.isBlank(url))
        {
            Picasso.with(context).load(url).into(imageView, null);
        }
        return imageView;
    }
}
