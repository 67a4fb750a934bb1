/*
 * Pin listener that shows a failure toast when pinning reports an exception, then passes the
 * exception on to the base listener.
 */
package com.elvivik.socsav.sharing;

import android.content.Context;
import android.widget.Toast;

import com.elvivik.socsav.R;

final class PinterestShareCallback
  extends com.pinterest.pinit.PinItListener
{
  final Context context;
  final PinterestShareInterceptor interceptor;
  
  PinterestShareCallback(PinterestShareInterceptor interceptor, Context context)
  {
    this.interceptor = interceptor;
    this.context = context;
  }
  
  @Override
  public final void onException(Exception exception)
  {
    Toast.makeText(this.context, R.string.share_pinterest_failed, 0).show();
    super.onException(exception);
  }
}
