/*
 * Short-lived activity that hands a wrapped share intent to the interceptor registered for the
 * named package, then finishes at once. It reads the package name and the share intent from the
 * extras of the intent that launched it.
 */
package com.elvivik.socsav.sharing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elvivik.socsav.SocialSavingsApplication;

public class InterceptedShareActivity
  extends AppCompatActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    String packageName = intent.getStringExtra("original_package_name");
    Intent shareIntent = (Intent)intent.getParcelableExtra("share_intent");
    ShareTargetInterceptor interceptor = (ShareTargetInterceptor)SocialSavingsApplication.getComponent().getSharing().getInterceptorsByPackage().get(packageName);
    // If no interceptor matches or the share intent is missing, the activity just finishes without
    // sharing.
    if ((interceptor != null) && (shareIntent != null)) {
      interceptor.share(shareIntent, this);
    }
    finish();
  }
}
