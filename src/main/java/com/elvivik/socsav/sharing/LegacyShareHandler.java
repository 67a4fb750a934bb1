/*
 * Share strategy that shows the in-app ShareDialogFragment with the given interceptors. It can
 * also list those interceptors keyed by target package.
 */
package com.elvivik.socsav.sharing;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public final class LegacyShareHandler
  implements ShareHelper
{
  private final ShareTargetInterceptor[] interceptors;
  
  public LegacyShareHandler(ShareTargetInterceptor[] interceptors)
  {
    this.interceptors = interceptors;
  }
  
  @Override
  public final Map<String, ShareTargetInterceptor> getInterceptorsByPackage()
  {
    // A new map is built on every call; if two interceptors name the same package, the later one
    // in the array wins.
    Map<String, ShareTargetInterceptor> interceptorsByPackage = new HashMap<>(this.interceptors.length);
    for (ShareTargetInterceptor interceptor : this.interceptors) {
      interceptorsByPackage.put(interceptor.getTargetPackage(), interceptor);
    }
    return interceptorsByPackage;
  }
  
  @Override
  public final void share(AppCompatActivity activity, Intent intent)
  {
    ShareDialogFragment.newInstance(intent, this.interceptors).show(activity.getSupportFragmentManager(), "ShareDialogFragment");
  }
}
