/*
 * Caches the icon and label views of one share dialog row so getView avoids repeated lookups.
 */
package com.elvivik.socsav.sharing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.socsav.R;

final class ShareViewHolder
{
  public ImageView icon;
  public TextView label;
  
  public ShareViewHolder(View view)
  {
    this.icon = ((ImageView)view.findViewById(R.id.icon));
    this.label = ((TextView)view.findViewById(R.id.label));
  }
}
