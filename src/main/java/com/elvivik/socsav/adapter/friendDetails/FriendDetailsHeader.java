/*
 * Holds the views of the profile list's first row: the name, the picture and each stat with its
 * label. ButterKnife.bind fills the fields in the constructor. FriendDetailsAdapter sets their
 * text and hides a stat together with its label when the value is blank.
 */
package com.elvivik.socsav.adapter.friendDetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;

class FriendDetailsHeader extends RecyclerView.ViewHolder {
    @BindView(R.id.user_name) TextView name;
    @BindView(R.id.saving_date) TextView savingsDate;
    @BindView(R.id.saving_date_text) TextView savingsDateLabel;
    @BindView(R.id.offers_redeemed) TextView offersRedeemed;
    @BindView(R.id.offers_redeemed_text) TextView offersRedeemedLabel;
    @BindView(R.id.friends) TextView friends;
    @BindView(R.id.friends_text) TextView friendsLabel;
    @BindView(R.id.total_savings) TextView totalSavings;
    @BindView(R.id.total_savings_text) TextView totalSavingsLabel;
    @BindView(R.id.profile_pic) ImageView profilePic;

    public FriendDetailsHeader(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
