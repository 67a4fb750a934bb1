/*
 * Shares a deal to Pinterest through the PinIt library instead of Pinterest's own share activity.
 * It sets the partner id from resources, builds a pin from the intent's URL, image and message
 * extras, and starts it. Without a URL extra it only shows a failure toast and logs an error.
 */
package com.elvivik.socsav.sharing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import com.elvivik.socsav.R;

public class PinterestShareInterceptor
  extends ShareTargetInterceptor
{
  /**
   * Rebuilds instances when an interceptor is read back from a Parcel, for example from the dialog
   * fragment's arguments.
   */
  public static final Parcelable.Creator<PinterestShareInterceptor> CREATOR = new PinterestShareInterceptorCreator();
  private static final String TAG = PinterestShareInterceptor.class.getSimpleName();
  
  @Override
  public final String getTargetPackage()
  {
    return "com.pinterest";
  }
  
  @Override
  public final void share(Intent intent, Context context)
  {
    com.pinterest.pinit.PinIt.setPartnerId(context.getString(R.string.pinterest_dev_id));
    com.pinterest.pinit.PinIt.setDebugMode(false);
    com.pinterest.pinit.PinIt pinIt = new com.pinterest.pinit.PinIt();
    Bundle extras = intent.getExtras();
    if (extras.containsKey("cartwheelUrl"))
    {
      pinIt.setUrl(extras.getString("cartwheelUrl"));
      // A missing image URL falls back to a fixed default image.
      String imageUrl = extras.getString("cartwheelImageUrl", null);
      if (imageUrl != null) {
        pinIt.setImageUrl(imageUrl);
      } else {
        pinIt.setImageUrl("https://img.shop.example/assets/img/share-icon-128.png");
      }
      if (extras.containsKey("cartwheelMessage")) {
        pinIt.setDescription(extras.getString("cartwheelMessage"));
      }
      // The callback shows a toast if pinning fails.
      pinIt.setListener(new PinterestShareCallback(this, context));
      pinIt.doPinIt(context);
      return;
    }
    Toast.makeText(context, R.string.share_pinterest_failed, 0).show();
    timber.log.Timber.e("Tried to share to Pinterest without a URL.");
  }
}
