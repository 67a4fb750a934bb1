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
  public static final Parcelable.Creator<PinterestShareInterceptor> CREATOR = new PinterestShareInterceptorCreator();
  private static final String TAG = PinterestShareInterceptor.class.getSimpleName();
  
  @Override
  public final String getTargetPackage()
  {
    // Interceptors are matched to share targets by this package name.
    return "com.pinterest";
  }
  
  @Override
  public final void share(Intent intent, Context context)
  {
    // Static settings are assigned before every share.
    com.pinterest.pinit.a_2.g = context.getString(R.string.pinterest_dev_id);
    com.pinterest.pinit.a_2.a = false;
    com.pinterest.pinit.a_2 pinIt = new com.pinterest.pinit.a_2();
    Bundle extras = intent.getExtras();
    // Without cartwheelUrl, a failure toast is shown and a log entry is written.
    if (extras.containsKey("cartwheelUrl"))
    {
      pinIt.d = extras.getString("cartwheelUrl");
      String imageUrl = extras.getString("cartwheelImageUrl", null);
      if (imageUrl != null) {
        pinIt.a(imageUrl);
      } else {
        // Fixed image used when no cartwheelImageUrl is provided.
        pinIt.a("https://img.shop.example/assets/img/share-icon-128.png");
      }
      if (extras.containsKey("cartwheelMessage")) {
        pinIt.e = extras.getString("cartwheelMessage");
      }
      // Failures reported to this callback show the same failure toast.
      pinIt.f = new PinterestShareCallback(this, context);
      pinIt.a(context);
      return;
    }
    Toast.makeText(context, R.string.share_pinterest_failed, 0).show();
    i.a.a_2.d("Tried to share to Pinterest without a URL.");
  }
}
