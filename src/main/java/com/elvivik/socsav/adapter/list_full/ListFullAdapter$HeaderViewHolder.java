package com.elvivik.socsav.adapter.list_full;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;

/**
 * Displays the header for a {@link ListFullAdapter} displaying the current offer count within the list.
 */
public final class ListFullAdapter$HeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Filled by ButterKnife.bind in the constructor; null before binding and after unbind.
     */
    @BindView(R.id.offer_count) TextView offerCount;

    /**
     * Holder for position 0; ListFullAdapter puts the plural offer count into offerCount.
     */
    public ListFullAdapter$HeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
