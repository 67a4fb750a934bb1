/*
 * Fills and later clears the four view fields of a friend row holder. The constructor looks up
 * each view by id through ButterKnife's Finder, which fails with an exception naming the field
 * when a required view is missing. unbind nulls those fields and drops the target, so it works
 * only once.
 */
package com.elvivik.socsav.adapter.profile;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class FriendViewHolderUnbinder<T extends FriendsFilterAdapter.FriendViewHolder> implements Unbinder {
  protected T target;

  public FriendViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.profilePic = finder.findRequiredViewAsType(source, R.id.profile_pic, "field 'profilePic'", ImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.savings = finder.findRequiredViewAsType(source, R.id.savings, "field 'savings'", TextView.class);
    target.rank = finder.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
  }

  @Override public final void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.profilePic = null;
    target.name = null;
    target.savings = null;
    target.rank = null;

    // Clearing target marks the bindings as released, which the check above relies on.
    this.target = null;
  }
}
