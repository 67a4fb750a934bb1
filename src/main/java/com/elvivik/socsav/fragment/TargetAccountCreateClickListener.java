/*
 * Click handler for the account creation button that validates the form and, if it passes, shows a
 * progress dialog and sends an asynchronous creation request. Checks run in a fixed order, email,
 * then password strength, then the match with the verification field, and only the first failing
 * check shows a dialog. Any failure clears both password fields; success stores a Credential on
 * the fragment for use once the request completes.
 */
package com.elvivik.socsav.fragment;

import android.util.Patterns;
import android.view.View;

import com.google.android.gms.auth.api.credentials.Credential;
import com.elvivik.socsav.R;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.calls.CreateTargetAccountCall;
import com.elvivik.socsav.api.cartwheel.request.TargetCreateRequestBody;
import com.elvivik.socsav.util.ProgressDialogUtils;
import com.elvivik.socsav.util.UiUtils;

import java.util.UUID;

final class TargetAccountCreateClickListener implements View.OnClickListener {
    private final TargetAccountCreateFragment fragment;

    private TargetAccountCreateClickListener(TargetAccountCreateFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TargetAccountCreateFragment fragment) {
        return new TargetAccountCreateClickListener(fragment);
    }

    public void onClick(View v) {

        boolean isValid = false;
        String firstName = fragment.firstNameField.getText();
        String lastName = fragment.lastNameField.getText();
        String email = fragment.emailField.getText();
        String password = fragment.passwordField.getText();
        String passwordVerification = fragment.passwordVerificationField.getText();

        // EMAIL_ADDRESS has to match the whole string, so an address with a trailing space is
        // rejected.
        if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            UiUtils.showResourceDialog(fragment.getActivity(), R.string.target_create_email_invalid, R.string.error_title_invalid_email);
        } else {
            // passwords need at least 8 characters and something besides lowercase letters
            if(password.length() < 8 || password.matches("[a-z]*")) {
                // For example "abc1" fails on length, "abcdefgh" fails as all lowercase letters,
                // and "abcdefg1" passes.
                UiUtils.showResourceDialog(fragment.getActivity(), R.string.target_create_password_invalid, R.string.error_title_invalid_password);
            } else {
                if(!password.equals(passwordVerification)) {
                    UiUtils.showResourceDialog(fragment.getActivity(), R.string.target_create_password_mismatch, R.string.error_title_oops);
                } else {
                    isValid = true;
                }
            }
        }

        if(!isValid) {
            fragment.clearPasswordFields();
            return;
        }

        // The progress dialog is shown only if none is already up, so repeated taps don't stack
        // dialogs; the fragment dismisses it on the success event or the matching error event.
        if(!ProgressDialogUtils.isShowing()) {
            ProgressDialogUtils.show(fragment.getActivity(), fragment.getString(R.string.target_create_loading));
        }

        // Stored before sending so the fragment's success handler can pass it to the activity.
        fragment.credential = new Credential.Builder(email).setPassword(password).build();
        CartwheelRequests cartwheelApi = fragment.cartwheelApi;
        // The session id is the low 64 bits of a random UUID and is handed to the callback.
        long sessionId = UUID.randomUUID().getLeastSignificantBits();
        TargetCreateRequestBody requestBody = new TargetCreateRequestBody(firstName, lastName, email, password, password);
        cartwheelApi.session.loginType = "TGT";
        // enqueue sends the request without blocking this click handler; the outcome is delivered
        // to the CreateTargetAccountCall callback.
        cartwheelApi.api.createTargetAccount(requestBody).enqueue(new CreateTargetAccountCall(sessionId, cartwheelApi.context));
    }
}
