/*
 * Binds the later and badges buttons of the badge-earned dialog from its layout into the target's
 * fields, and clears them again on unbind.
 */
package com.elvivik.socsav.dialog;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class BadgeEarnedDialogFragmentViewBinding<T extends BadgeEarnedDialogFragment> implements Unbinder {
  protected T target;

  public BadgeEarnedDialogFragmentViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or not a Button, and names the field in
    // its message.
    target.laterBtn = finder.findRequiredViewAsType(source, R.id.later_btn , "field 'laterBtn'", Button.class);
    target.badgesBtn = finder.findRequiredViewAsType(source, R.id.badges_btn , "field 'badgesBtn'", Button.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.laterBtn = null;
    target.badgesBtn = null;

    this.target = null;
  }
}
