/*
 * Upper-cases displayed text using the locale read from the context's configuration when the
 * object is built, so an existing instance keeps that locale even if it changes later; null text
 * is returned as null.
 */
package android.support.v7.text;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformation
  implements TransformationMethod
{
  private Locale locale;
  
  public AllCapsTransformation(Context paramContext)
  {
    locale = paramContext.getResources().getConfiguration().locale;
  }
  
  public final CharSequence getTransformation(CharSequence paramCharSequence, View paramView)
  {
    if (paramCharSequence != null) {
      return paramCharSequence.toString().toUpperCase(locale);
    }
    return null;
  }
  
  public final void onFocusChanged(View paramView, CharSequence paramCharSequence, boolean paramBoolean, int paramInt, Rect paramRect) {}
}
