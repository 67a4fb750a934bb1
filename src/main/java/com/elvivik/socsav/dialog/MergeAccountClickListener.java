/*
 * Handles both buttons of the merge-account dialog. Cancel dismisses. Merge runs only when the
 * network is available and the fragment holds a model and a sign-in result: it shows a progress
 * dialog, then runs a merge task wrapped in a session load task. The task is built from the first
 * merge profile's account type and the result's id and access token. When offline, merge shows a
 * no-network toast instead.
 */
package com.elvivik.socsav.dialog;

import android.content.DialogInterface;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.MergeAccountTask;
import com.elvivik.socsav.api.cartwheel.request.MergeRequestBody;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadTask;
import com.elvivik.socsav.util.ProgressDialogUtils;
import com.elvivik.socsav.util.ToastUtils;

import java.util.UUID;

final class MergeAccountClickListener implements DialogInterface.OnClickListener {
    final MergeAccountDialogFragment fragment;

    MergeAccountClickListener(MergeAccountDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
         if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
             if (SocialSavingsApplication.isNetworkAvailable()) {
                 // If this data is missing, the method returns silently, with no progress dialog
                 // and no request.
                 if (fragment.model == null || fragment.mergeSignInResult == null) {
                     return;
                 }
                 ProgressDialogUtils.show(fragment.getActivity(), "Merging Account...");

                 // Make a new MergeTask here and execute async
                 CartwheelRequests cartwheelRequests = fragment.cartwheelApi;
                 // Reads index 0, so the result must have at least one merge profile.
                 String mergeAccountType = fragment.mergeSignInResult.mergeProfiles.get(0).mergeAccountType;
                 String id = fragment.mergeSignInResult.id;
                 String accessToken = fragment.mergeSignInResult.accessToken;

                 // A random 64-bit value from a fresh UUID, passed to the merge task along with
                 // the body.
                 long leastSignificantBits = UUID.randomUUID().getLeastSignificantBits();

                 MergeRequestBody body = new MergeRequestBody(mergeAccountType, id, accessToken);
                 new SessionLoadTask(
                         new MergeAccountTask(cartwheelRequests, body, leastSignificantBits))
                         .execute();
             } else {
                 ToastUtils.showNoNetworkError();
             }
        }
    }
}
