/*
 * List adapter for the share dialog that resolves which activities can handle the share intent and
 * shows each one as an icon and label row. The constructor loads all targets once through
 * loadTargets, which needs the dialog's packageManager to be set already. The row list then stays
 * fixed for the adapter's life. The dialog reads targets and intent directly to launch a tapped
 * row.
 */
package com.elvivik.socsav.sharing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvivik.socsav.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class ShareTargetAdapter
  extends BaseAdapter
{
  final ShareDialogFragment dialog;
  private LayoutInflater inflater;
  Intent intent;
  private Set<String> interceptorPackages;
  private List<ResolveInfo> resolveInfos;
  List<ShareTarget> targets;
  
  public ShareTargetAdapter(ShareDialogFragment dialog, Context context, Intent intent, Set interceptorPackages)
  {
    this.dialog = dialog;
    this.inflater = LayoutInflater.from(context);
    this.intent = intent;
    // A null package set is replaced by an empty one, so no app counts as intercepted.
    if (interceptorPackages == null) {
      interceptorPackages = new HashSet();
    }
    this.interceptorPackages = interceptorPackages;
    loadTargets();
  }
  
  private ShareTarget getTarget(int position)
  {
    return this.targets.get(position);
  }
  
  private void loadTargets()
  {
    // 65536 = PackageManager.MATCH_DEFAULT_ONLY
    this.resolveInfos = this.dialog.packageManager.queryIntentActivities(this.intent, 65536);
    // Activities are sorted by display name before duplicates are removed, so an intercepted app
    // keeps the entry of its first activity in that order.
    Collections.sort(this.resolveInfos, new ResolveInfo.DisplayNameComparator(this.dialog.packageManager));
    this.targets = new ArrayList<>(this.resolveInfos.size());
    Set<String> addedPackages = new HashSet<>();
    for (ResolveInfo resolveInfo : this.resolveInfos)
    {
      String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
      boolean intercepted = this.interceptorPackages.contains(packageName);
      // intercepted apps are listed only once, under their application label
      if ((!intercepted) || (!addedPackages.contains(packageName)))
      {
        CharSequence label;
        if (intercepted)
        {
          label = resolveInfo.activityInfo.applicationInfo.loadLabel(this.dialog.packageManager);
        }
        else
        {
          label = resolveInfo.loadLabel(this.dialog.packageManager);
          if (label == null) {
            // Falls back to the package name when the activity has no label.
            label = resolveInfo.activityInfo.packageName;
          }
        }
        Drawable icon = resolveInfo.loadIcon(this.dialog.packageManager);
        this.targets.add(new ShareTarget(this.dialog, resolveInfo, label, icon));
        // Non-intercepted packages are recorded too, but the check above consults this set only
        // for intercepted ones, so every non-intercepted activity gets its own row.
        addedPackages.add(packageName);
      }
    }
  }
  
  @Override
  public final int getCount()
  {
    return this.targets.size();
  }
  
  @Override
  public final Object getItem(int position)
  {
    return getTarget(position);
  }
  
  @Override
  public final long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // A row is inflated only when no recycled view is offered; the holder is stored as the tag,
    // and the icon is sized once at that point.
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.share_dialog_list_item, parent, false);
      ShareViewHolder holder = new ShareViewHolder(convertView);
      convertView.setTag(holder);
      ViewGroup.LayoutParams layoutParams = holder.icon.getLayoutParams();
      layoutParams.width = this.dialog.iconSize;
      layoutParams.height = this.dialog.iconSize;
    }
    ShareTarget target = getTarget(position);
    ShareViewHolder viewHolder = (ShareViewHolder)convertView.getTag();
    viewHolder.label.setText(target.label);
    viewHolder.icon.setImageDrawable(target.icon);
    return convertView;
  }
}
