/*
 * Shows one reward row: image, name, description, end date and a select button. bind fills these
 * from a Reward and, when the row is selectable, either wires the button to the holder's listener
 * or marks it as selected with no click handler. The listener comes from the adapter that built
 * the holder and may be null, in which case no click is wired.
 */
package com.elvivik.socsav.adapter.rewards;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Reward;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RewardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.reward_image) ImageView image;
    @BindView(R.id.reward_name) TextView name;
    @BindView(R.id.description) TextView description;
    @BindView(R.id.end_date) TextView endDateView;
    @BindView(R.id.select_perk) Button selectPerk;

    final com.elvivik.socsav.fragment.perks.RewardClickListener listener;

    public RewardViewHolder(View v, com.elvivik.socsav.fragment.perks.RewardClickListener listener) {
        super(v);
        ButterKnife.bind(this, v);
        this.listener = listener;
    }

    public final void bind(Reward reward, boolean selectable) {
        Context c = itemView.getContext();

        // The end date is read as epoch milliseconds and formatted in US English with the full
        // month name, the unpadded day and a four-digit year.
        Date date = new Date(reward.getRewardEndDate());
        String dateStr = new SimpleDateFormat("MMMM d, yyyy", Locale.US).format(date);

        // The placeholder shows until Picasso finishes loading, so it replaces a recycled row's
        // old image straight away.
        Picasso.with(c)
            .load(reward.getImageURL())
            .placeholder(R.drawable.reward_placeholder)
            .into(image, null);
        name.setText(reward.getRewardName());
        description.setText(reward.getDescription());
        endDateView.setText(c.getString(R.string.perks_end_date_format, dateStr));

        // When selectable is false the button is not touched here and keeps the state set by the
        // layout or an earlier bind.
        if (selectable) {
            selectPerk.setVisibility(View.VISIBLE);

            if (!reward.isSelected()) {
                selectPerk.setVisibility(View.VISIBLE);

                // A holder built without a listener still shows the button but wires no click.
                if (listener != null) {
                    selectPerk.setOnClickListener(RewardClickListener.create(this, reward));
                }
            }
            else {
                // An already selected reward gets the selected state, the selected label and no
                // click handler, so it cannot be picked again.
                selectPerk.setSelected(true);
                selectPerk.setText(c.getString(R.string.selected));
                selectPerk.setOnClickListener(null);
            }
        }
    }
}
