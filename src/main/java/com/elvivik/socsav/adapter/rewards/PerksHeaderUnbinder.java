/*
 * Fills the six view fields of a PerksHeaderViewHolder from a source view, failing if any required
 * view is missing, and nulls them all again in unbind. It holds the target between the two calls,
 * so unbind can find it and can run only once.
 */
package com.elvivik.socsav.adapter.rewards;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.PointsDial;

public final class PerksHeaderUnbinder<T extends PerksHeaderViewHolder> implements Unbinder {
    protected T target;

    public PerksHeaderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.rewardsFoldText = finder.findRequiredViewAsType(source, R.id.rewards_fold_text, "field 'rewardsFoldText'", TextView.class);
        target.welcomeHeader = finder.findRequiredViewAsType(source, R.id.welcome_header, "field 'welcomeHeader'", TextView.class);
        target.pointsDial = finder.findRequiredViewAsType(source, R.id.points_dial, "field 'pointsDial'", PointsDial.class);
        target.currentPoints = finder.findRequiredViewAsType(source, R.id.current_points, "field 'currentPoints'", TextView.class);
        target.pointsGoal = finder.findRequiredViewAsType(source, R.id.points_goal, "field 'pointsGoal'", TextView.class);
        // foldContainer is declared as a plain View, so findRequiredView is used with no type
        // cast.
        target.foldContainer = finder.findRequiredView(source, R.id.fold_container, "field 'foldContainer'");
    }

    @Override public final void unbind() {
        T target = this.target;
        // Throws on a second call because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rewardsFoldText = null;
        target.welcomeHeader = null;
        target.pointsDial = null;
        target.currentPoints = null;
        target.pointsGoal = null;
        target.foldContainer = null;

        // Dropping the reference releases the holder and marks these bindings as cleared.
        this.target = null;
    }
}
