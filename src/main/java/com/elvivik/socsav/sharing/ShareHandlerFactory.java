/*
 * Dagger factory that builds the share strategy with the Pinterest and Twitter interceptors. It
 * picks the system-chooser handler on API 21 and above and the dialog-based handler below that. A
 * new handler and new interceptors are created on each get call.
 */
package com.elvivik.socsav.sharing;

import android.os.Build;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareHandlerFactory
  implements Factory<ShareHelper>
{
  private final ShareModule module;
  
  private ShareHandlerFactory(ShareModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  public static Factory<ShareHelper> create(ShareModule module)
  {
    return new ShareHandlerFactory(module);
  }
  
  @Override
  public final ShareHelper get()
  {
    ShareTargetInterceptor[] interceptors = { new PinterestShareInterceptor(), new TwitterShareInterceptor() };
    // API 21+ uses the system chooser, older versions the custom dialog
    return (ShareHelper)Preconditions.checkNotNull(Build.VERSION.SDK_INT >= 21 ? new ModernShareHandler(interceptors) : new LegacyShareHandler(interceptors), "Cannot return null from a non-@Nullable @Provides method");
  }
}
