package com.elvivik.socsav.adapter.rewards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;

/**
 * ViewHolder for the header row of the perk selection list, showing the number of rewards in
 * the list.
 * <p/>
 * Bound to R.layout.select_perks_header
 */
public class SelectPerkViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shows a count of rewards in the list.
     */
    @BindView(R.id.select_perk_title) TextView title;

    public SelectPerkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
