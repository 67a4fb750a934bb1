/*
 * Consumes the first press of the system search key on the loading dialog, keeping it from the
 * dialog's default key handling. Every other key event is left alone.
 */
package com.elvivik.socsav.ui.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SearchKeyListener
  implements DialogInterface.OnKeyListener
{
  final LoadingDialogFragment dialogFragment;

  SearchKeyListener( final LoadingDialogFragment dialogFragment )
  {
    this.dialogFragment = dialogFragment;
  }

  @Override
  public final boolean onKey( final DialogInterface dialog,
                              final int keyCode,
                              final KeyEvent event )
  {
    // system search key
    boolean eatSearchKey;

    // Returning true consumes the event. Other keys, and search repeats with a repeat count above
    // zero, return false and go through normal handling.
    if( keyCode == KeyEvent.KEYCODE_SEARCH )
    {
      if( event.getRepeatCount() == 0 )
      {
        eatSearchKey = true;
      }
      else
      {
        eatSearchKey = false;
      }
    }
    else
    {
      eatSearchKey = false;
    }

    return eatSearchKey;
  }
}
