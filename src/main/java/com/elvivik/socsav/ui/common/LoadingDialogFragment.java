/*
 * Shows an indeterminate progress dialog under the tag "ProgressDialog" and dismisses it by that
 * tag. showLoadingDialog adds one only when none is found under the tag, and it runs the
 * transaction at once so that a later lookup sees the dialog.
 */
package com.elvivik.socsav.ui.common;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.elvivik.socsav.R;

/**
 * Helper dialog to show a spinner + text. If the text is not supplied, R.string.content_loading is used
 */
public final class LoadingDialogFragment
  extends DialogFragment
{

  @Override
  public final Dialog onCreateDialog( final Bundle savedInstanceState )
  {
    // Arguments must be set before the dialog is built; showLoadingDialog always puts
    // key_cancelable true and no message id.
    final boolean isCancelable = getArguments().getBoolean( "key_cancelable" );
    final int loadingMessageId = getArguments().getInt( "key_loading_message_res_id", R.string.content_loading );
    final String loadingMsg = getActivity().getString( loadingMessageId );
    final ProgressDialog dialog;

    dialog = new ProgressDialog( getActivity() );
    dialog.setMessage( loadingMsg );
    dialog.setIndeterminate( true );
    dialog.setCancelable( isCancelable );
    dialog.setCanceledOnTouchOutside( isCancelable );
    // DialogFragment applies its own cancelable flag to the dialog after creation, so that flag is
    // set to the same value here.
    setCancelable( isCancelable );

    // Swallows the first press of the system search key while the dialog is showing.
    dialog.setOnKeyListener( new SearchKeyListener( this ) );

    return dialog;
  }

  public static void showLoadingDialog( final FragmentManager fm )
  {
    if( fm.findFragmentByTag( "ProgressDialog" ) == null )
    {
      final LoadingDialogFragment dialogFragment = new LoadingDialogFragment();
      final Bundle arguments = new Bundle();
      arguments.putBoolean( "key_cancelable", true );
      dialogFragment.setArguments( arguments );
      dialogFragment.show( fm, "ProgressDialog" );
      // Makes the fragment findable by tag at once, so a quick second call does not add a
      // duplicate dialog.
      fm.executePendingTransactions();
    }
  }

  public static void dismissLoadingDialog( final FragmentManager fm )
  {
    // A null manager, or no dialog under the tag, makes this a no-op.
    if( fm != null )
    {
      final LoadingDialogFragment dialogFragment = ( LoadingDialogFragment )fm.findFragmentByTag( "ProgressDialog" );

      if( dialogFragment != null )
      {
        dialogFragment.dismiss();
      }
    }
  }
}
