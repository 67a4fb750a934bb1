/*
 * Supplies the cells of the profile grid, one per entry of ProfileTabFragment's static tabIcons.
 * On first use getView inflates a profile_button cell, caches its three child views in a
 * ProfileTabViewHolder and stores that holder as the view's tag. On reuse it reads the holder back
 * from the tag, then fills the icon, title and content description for that position.
 */
package com.elvivik.socsav.fragment.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvivik.socsav.R;

public final class ProfileTabAdapter extends BaseAdapter {
    final ProfileTabFragment profileTabFragment;
    private Context context;

    public ProfileTabAdapter(ProfileTabFragment fragment, Context paramContext) {
        profileTabFragment = fragment;
        context = paramContext;
    }

    @Override
    public final int getCount() {
        // getView also reads tabTitles at the same index, so tabTitles must have at least as many
        // entries as tabIcons.
        return ProfileTabFragment.tabIcons.length;
    }

    @Override
    public final Object getItem(int paramInt) { return Integer.valueOf(paramInt); }

    @Override
    public final long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ProfileTabViewHolder localProfileTabsViewHolder;
        if (paramView == null) {
            paramView = LayoutInflater.from(this.context).inflate(R.layout.profile_button, paramViewGroup, false);
            localProfileTabsViewHolder = new ProfileTabViewHolder(this, (byte) 0);
            localProfileTabsViewHolder.iconView = ((ImageView) paramView.findViewById(R.id.profile_btn_image));
            localProfileTabsViewHolder.titleView = ((TextView) paramView.findViewById(R.id.profile_btn_title));
            localProfileTabsViewHolder.container = ((LinearLayout) paramView.findViewById(R.id.profile_button_container));
            paramView.setTag(localProfileTabsViewHolder);
        } else {
            localProfileTabsViewHolder = (ProfileTabViewHolder) paramView.getTag();
        }
        // The description is the tab's title text followed by " button", so a title T is announced
        // as "T button".
        localProfileTabsViewHolder.container.setContentDescription(profileTabFragment.getText(ProfileTabFragment.tabTitles[paramInt]) + " button");
        localProfileTabsViewHolder.iconView.setImageResource(ProfileTabFragment.tabIcons[paramInt]);
        localProfileTabsViewHolder.titleView.setText(ProfileTabFragment.tabTitles[paramInt]);
        return paramView;
    }
}
