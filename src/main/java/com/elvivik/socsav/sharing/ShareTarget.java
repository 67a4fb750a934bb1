/*
 * One row of the share dialog, holding the resolved activity to launch along with the label and
 * icon loaded for display.
 */
package com.elvivik.socsav.sharing;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

final class ShareTarget
{
  final ShareDialogFragment dialog;
  Drawable icon;
  CharSequence label;
  ResolveInfo resolveInfo;
  
  ShareTarget(ShareDialogFragment dialog, ResolveInfo resolveInfo, CharSequence label, Drawable icon)
  {
    this.dialog = dialog;
    this.resolveInfo = resolveInfo;
    this.label = label;
    this.icon = icon;
  }
}
