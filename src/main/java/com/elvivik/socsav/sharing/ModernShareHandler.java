/*
 * Share strategy that opens the system chooser for the intent and adds extra entries for apps that
 * have an interceptor, each pointing at InterceptedShareActivity. share queries the activities
 * that resolve the intent, keeps one entry per intercepted package labelled with the app's name,
 * and passes these entries as the chooser's initial intents. The interceptor map built in the
 * constructor is what getInterceptorsByPackage returns.
 */
package com.elvivik.socsav.sharing;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@TargetApi(21)
public final class ModernShareHandler
  implements ShareHelper
{
  private final Map<String, ShareTargetInterceptor> interceptorsByPackage = new HashMap(2);
  
  public ModernShareHandler(ShareTargetInterceptor... interceptors)
  {
    // Reads the interceptors at indices 0 and 1; ShareHandlerFactory passes exactly two.
    for (int i = 0; i < 2; i++)
    {
      ShareTargetInterceptor interceptor = interceptors[i];
      this.interceptorsByPackage.put(interceptor.getTargetPackage(), interceptor);
    }
  }
  
  @Override
  public final Map<String, ShareTargetInterceptor> getInterceptorsByPackage()
  {
    return this.interceptorsByPackage;
  }
  
  @Override
  public final void share(AppCompatActivity activity, Intent intent)
  {
    PackageManager packageManager = activity.getPackageManager();
    List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
    List<LabeledIntent> labeledIntents = new ArrayList<>(resolveInfos.size());
    Set<String> addedPackages = new HashSet<>();
    for (ResolveInfo resolveInfo : resolveInfos)
    {
      String packageName = resolveInfo.activityInfo.packageName;
      // Only intercepted packages are added to this set, so this branch skips a second activity
      // from an intercepted app that already has an entry.
      if (addedPackages.contains(packageName))
      {
        timber.log.Timber.d("Ignored duplicate share package %s, intent: %s", packageName, intent);
      }
      else if (this.interceptorsByPackage.containsKey(packageName))
      {
        addedPackages.add(packageName);
        CharSequence label;
        try
        {
          label = packageManager.getApplicationInfo(packageName, 128).loadLabel(packageManager);
        }
        catch (PackageManager.NameNotFoundException e)
        {
          timber.log.Timber.w(e, "Failed to load app info for package %s", packageName);
          // If the application info cannot be loaded, the resolved activity's own label is used
          // instead.
          label = resolveInfo.loadLabel(packageManager);
        }
        // intercepted targets are routed through InterceptedShareActivity
        Intent interceptIntent = new Intent(activity, InterceptedShareActivity.class);
        interceptIntent.putExtra("original_package_name", packageName);
        interceptIntent.putExtra("share_intent", intent);
        labeledIntents.add(new LabeledIntent(interceptIntent, packageName, label, resolveInfo.getIconResource()));
      }
    }
    Intent chooser = Intent.createChooser(intent, "Share via");
    // The chooser shows these labeled entries in addition to the targets it resolves for the base
    // intent.
    chooser.putExtra("android.intent.extra.INITIAL_INTENTS", labeledIntents.toArray(new LabeledIntent[labeledIntents.size()]));
    activity.startActivity(chooser);
  }
}
