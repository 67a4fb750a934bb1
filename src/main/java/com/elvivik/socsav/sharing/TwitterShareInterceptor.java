/*
 * Shares a deal to Twitter through the tweet composer builder, taking the link and the message
 * from the intent's extras. Without a URL extra it only logs an error and shows nothing.
 */
package com.elvivik.socsav.sharing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.net.MalformedURLException;
import java.net.URL;

public class TwitterShareInterceptor
  extends ShareTargetInterceptor
{
  public static final Parcelable.Creator<TwitterShareInterceptor> CREATOR = new TwitterShareInterceptorCreator();
  private static final String TAG = PinterestShareInterceptor.class.getSimpleName();
  
  @Override
  public final String getTargetPackage()
  {
    return "com.twitter.android";
  }
  
  @Override
  public final void share(Intent intent, Context context)
  {
    Bundle extras = intent.getExtras();
    // The URL extra only has to be present; it may still fail to parse below.
    if (extras.containsKey("cartwheelUrl"))
    {
      URL url = null;
      try
      {
        url = new URL(extras.getString("cartwheelUrl"));
      }
      catch (MalformedURLException e)
      {
        // the tweet is composed without a link
      }
      String message;
      if (extras.containsKey("cartwheelMessage")) {
        message = extras.getString("cartwheelMessage");
      } else {
        // A fixed default text is used when no message extra is present.
        message = "Check out this sweet deal!  #Cartwheel";
      }
      new com.twitter.sdk.android.tweetcomposer.TweetComposer.Builder(context).text(message).url(url).show();
      return;
    }
    timber.log.Timber.e("Tried to share to Twitter without a URL.");
  }
}
