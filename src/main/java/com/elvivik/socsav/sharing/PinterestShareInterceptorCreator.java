/*
 * Parcelable creator that rebuilds a PinterestShareInterceptor without reading anything from the
 * parcel.
 */
package com.elvivik.socsav.sharing;

import android.os.Parcel;
import android.os.Parcelable;

final class PinterestShareInterceptorCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return new PinterestShareInterceptor();
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    return new PinterestShareInterceptor[size];
  }
}
