/*
 * Drives the perk selection list. Position 0 is a header whose title gives the reward count, and
 * each later position is a selectable reward row. Rows get the listener passed in, so tapping an
 * unselected reward's button reports that reward. The rewards field is public and read on every
 * bind and count.
 */
package com.elvivik.socsav.adapter.rewards;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.socsav.R;
import com.elvivik.socsav.fragment.perks.RewardClickListener;
import com.elvivik.socsav.model.Reward;

import java.util.ArrayList;
import java.util.List;

public final class SelectPerksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_REWARD = 2;

    private final RewardClickListener listener;
    /**
     * Public and assignable with no notify call, so whoever replaces it must also notify the
     * adapter.
     */
    public List<Reward> rewards = new ArrayList<>(0);

    public SelectPerksAdapter(final RewardClickListener listener) {
        this.listener = listener;
        // Stable ids come from getItemId: -1 for the header and the catalog id for each reward.
        setHasStableIds(true);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_HEADER: {
                View view = inflater.inflate(R.layout.select_perks_header, parent, false);
                holder = new SelectPerkViewHolder(view);
                break;
            }
            case TYPE_REWARD: {
                View view = inflater.inflate(R.layout.reward_row, parent, false);
                // These rows get the listener, so the select button on an unselected reward can
                // report a click.
                holder = new RewardViewHolder(view, listener);
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown view type " + viewType);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        if (h instanceof SelectPerkViewHolder) {
            SelectPerkViewHolder holder = (SelectPerkViewHolder) h;
            // The reward count both picks the plural form of perks_select and fills its
            // placeholder.
            int size = rewards.size();
            String selectPerksText = holder.itemView.getContext().getResources()
                    .getQuantityString(R.plurals.perks_select, size, size);
            holder.title.setText(selectPerksText);
        }
        else if (h instanceof RewardViewHolder) {
            ((RewardViewHolder) h).bind(rewards.get(position - 1), true);
        }
    }

    @Override
    public final int getItemCount() {
        // One header plus one row per reward, so an empty list still gives 1.
        return rewards.size() + 1; // one for header
    }

    @Override
    public final int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_REWARD;
    }

    /**
     * Position p maps to reward p - 1, the same offset onBindViewHolder uses.
     */
    @Override
    public final long getItemId(int position) {
        // The header is the only item without a reward ID
        return position == 0 ? -1 : rewards.get(position - 1).getCatalogId();
    }
}
