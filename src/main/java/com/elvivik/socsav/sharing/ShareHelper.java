/*
 * Share strategy contract: performs a share from an activity and exposes its interceptors keyed by
 * target package.
 */
package com.elvivik.socsav.sharing;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import java.util.Map;

public abstract interface ShareHelper
{
  public abstract Map<String, ShareTargetInterceptor> getInterceptorsByPackage();
  
  public abstract void share(AppCompatActivity activity, Intent intent);
}
