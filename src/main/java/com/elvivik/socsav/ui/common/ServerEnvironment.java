/*
 * A single-constant enum holding the production string resource ids; each getter returns the value
 * the constructor stored.
 */
package com.elvivik.socsav.ui.common;

import com.elvivik.socsav.R;

public enum ServerEnvironment
  implements EnvironmentConfig
{
  /**
   * Ids are given in constructor order: URL, Fb app id, then app key.
   */
  PROD( R.string.url_prod, R.string.prod_fb_app_id, R.string.app_key_prod );

  private final int urlResId;
  private final int fbAppIdResId;
  private final int appKeyResId;

  ServerEnvironment( final int urlResId,
                     final int fbAppIdResId,
                     final int appKeyResId )
  {
    this.urlResId = urlResId;
    this.fbAppIdResId = fbAppIdResId;
    this.appKeyResId = appKeyResId;
  }

  @Override
  public final int getUrlResId()
  {
    return urlResId;
  }

  @Override
  public final int getFbAppIdResId()
  {
    return fbAppIdResId;
  }

  @Override
  public final int getAppKeyResId()
  {
    return appKeyResId;
  }
}
