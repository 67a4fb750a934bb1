/*
 * Dialog that lists the apps able to handle a share intent and launches the chosen one, routing
 * apps that have an interceptor to that interceptor instead. newInstance stores the intent and the
 * interceptors in the fragment arguments. onCreateDialog reads them back, builds the
 * package-to-interceptor map and a ShareTargetAdapter, and onClick resolves the tapped row. The
 * adapter reads iconSize and packageManager from this fragment, so both must be set before it is
 * built.
 */
package com.elvivik.socsav.sharing;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.elvivik.socsav.R;

import java.util.HashMap;
import java.util.Map;

public final class ShareDialogFragment
  extends DialogFragment
  implements DialogInterface.OnClickListener
{
  private ShareTargetAdapter adapter;
  private Map<String, ShareTargetInterceptor> interceptorsByPackage;
  /**
   * Launcher large icon size, which the adapter applies as each row icon's width and height.
   */
  int iconSize;
  PackageManager packageManager;
  
  public static ShareDialogFragment newInstance(Intent intent, ShareTargetInterceptor... interceptors)
  {
    Bundle arguments = new Bundle();
    arguments.putParcelable("intent", intent);
    // Interceptors are stored as Parcelables so they can be restored from the arguments when the
    // fragment is recreated.
    arguments.putParcelableArray("interceptors", interceptors);
    ShareDialogFragment fragment = new ShareDialogFragment();
    fragment.setArguments(arguments);
    return fragment;
  }
  
  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState)
  {
    this.iconSize = ((ActivityManager)getActivity().getSystemService("activity")).getLauncherLargeIconSize();
    this.packageManager = getActivity().getPackageManager();
    Bundle arguments = getArguments();
    Intent intent = (Intent)arguments.getParcelable("intent");
    this.interceptorsByPackage = new HashMap<>();
    Parcelable[] parcelables = arguments.getParcelableArray("interceptors");
    // A missing array leaves the map empty, so every target is launched directly.
    if (parcelables != null)
    {
      int length = parcelables.length;
      for (int i = 0; i < length; i++)
      {
        ShareTargetInterceptor interceptor = (ShareTargetInterceptor)parcelables[i];
        this.interceptorsByPackage.put(interceptor.getTargetPackage(), interceptor);
      }
    }
    this.adapter = new ShareTargetAdapter(this, getActivity(), intent, this.interceptorsByPackage.keySet());
    return new AlertDialog.Builder(getActivity()).setTitle(R.string.share_dialog_title).setAdapter(this.adapter, this).create();
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    ShareTargetAdapter targetAdapter = this.adapter;
    ShareTarget target = targetAdapter.targets.get(which);
    // The adapter's intent is copied so the added flags and component do not change the shared
    // original.
    Intent intent = new Intent(targetAdapter.intent);
    // FLAG_ACTIVITY_FORWARD_RESULT | FLAG_ACTIVITY_PREVIOUS_IS_TOP
    intent.addFlags(50331648);
    ActivityInfo activityInfo = target.resolveInfo.activityInfo;
    intent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
    String packageName = this.adapter.targets.get(which).resolveInfo.activityInfo.applicationInfo.packageName;
    // Interceptors receive the explicit intent with the activity as context; any other package is
    // started as a normal activity.
    if (this.interceptorsByPackage.containsKey(packageName)) {
      this.interceptorsByPackage.get(packageName).share(intent, getActivity());
    } else {
      startActivity(intent);
    }
    dismiss();
  }
}
