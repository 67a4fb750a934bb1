/*
 * Fills and later clears the image and message fields of a history row holder. The constructor
 * looks up both views by id through ButterKnife's Finder, which fails with an exception naming the
 * field when one is missing. unbind nulls them and drops the target.
 */
package com.elvivik.socsav.adapter.profile;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class NewsItemViewHolderUnbinder<T extends HistoryAdapter.NewsItemViewHolder> implements Unbinder {
  protected T target;

  public NewsItemViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.image = finder.findRequiredViewAsType(source, R.id.history_image, "field 'image'", ImageView.class);
    target.message = finder.findRequiredViewAsType(source, R.id.history_text, "field 'message'", TextView.class);
  }

  @Override public final void unbind() {
    T target = this.target;
    // Bindings can be released only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.image = null;
    target.message = null;

    this.target = null;
  }
}
