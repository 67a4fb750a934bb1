/*
 * Fills the image, name, description, end date and select button fields of a RewardViewHolder from
 * a source view when it is built, and nulls them in unbind. The target is held between the two
 * calls, so unbind can run once.
 */
package com.elvivik.socsav.adapter.rewards;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class RewardViewUnbinder<T extends RewardViewHolder> implements Unbinder {
    protected T target;

    public RewardViewUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup fails if its id is missing from source or names a view of another type. The
        // quoted field name goes into that error.
        target.image = finder.findRequiredViewAsType(source, R.id.reward_image, "field 'image'", ImageView.class);
        target.name = finder.findRequiredViewAsType(source, R.id.reward_name, "field 'name'", TextView.class);
        target.description = finder.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.endDateView = finder.findRequiredViewAsType(source, R.id.end_date, "field 'endDateView'", TextView.class);
        target.selectPerk = finder.findRequiredViewAsType(source, R.id.select_perk, "field 'selectPerk'", Button.class);
    }

    @Override public final void unbind() {
        T target = this.target;
        // Throws on a second call, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.image = null;
        target.name = null;
        target.description = null;
        target.endDateView = null;
        target.selectPerk = null;

        // Clearing the reference both releases the holder and marks these bindings as gone.
        this.target = null;
    }
}
