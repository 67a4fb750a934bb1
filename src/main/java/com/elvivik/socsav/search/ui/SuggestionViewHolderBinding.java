/*
 * Binds the text, type icon and container views of a suggestion row into a SuggestionViewHolder's
 * fields, and clears them again on unbind. Each lookup is required, so a row layout missing any of
 * the three ids fails in the constructor. A second unbind throws, because target is cleared at the
 * end of the first.
 */
package com.elvivik.socsav.search.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class SuggestionViewHolderBinding<T extends SuggestionViewHolder>
  implements Unbinder
{
  protected T target;
  
  public SuggestionViewHolderBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.suggestionText = finder.findRequiredViewAsType(source, R.id.suggestion_text, "field 'suggestionText'", TextView.class);
    target.typeIcon = finder.findRequiredViewAsType(source, R.id.suggestion_type_icon, "field 'typeIcon'", ImageView.class);
    target.container = finder.findRequiredView(source, R.id.suggestion_container, "field 'container'");
  }
  
  @Override
  public final void unbind()
  {
    SuggestionViewHolder viewHolder = this.target;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    viewHolder.suggestionText = null;
    viewHolder.typeIcon = null;
    viewHolder.container = null;
    this.target = null;
  }
}
