/*
 * Lets the user request a password-reset email. The email field is pre-filled from the arguments
 * on first creation and validated when submit is tapped, after which a reset request starts under
 * a progress dialog. Results arrive as event-bus events on the main thread while the fragment is
 * started: success shows the returned message, whose OK closes the activity, and a matching error
 * shows an error dialog.
 */
package com.elvivik.socsav.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.ResetPasswordTask;
import com.elvivik.socsav.api.cartwheel.request.ResetPasswordRequestBody;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadTask;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.ResetPasswordEvent;
import com.elvivik.socsav.model.ResetPasswordResponse;
import com.elvivik.socsav.util.ProgressDialogUtils;
import com.elvivik.socsav.util.UiUtils;
import com.elvivik.socsav.view.CustomEditTextControl;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPasswordFragment extends Fragment implements View.OnClickListener {
    EventBus eventBus;

    CartwheelRequests cartwheelApi;

    private CustomEditTextControl emailInput;

    /**
     * Factory that stores the starting email in the arguments bundle under argInitEmail, where
     * onCreateView reads it; fragment arguments are kept when the fragment is recreated.
     */
    public static ResetPasswordFragment newInstance(String initEmail) {
        Bundle args = new Bundle();
        // initial value for the email field
        args.putString("argInitEmail", initEmail);

        ResetPasswordFragment fragment = new ResetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before onStart, which registers with eventBus.
        SocialSavingsApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_reset_password, container, false);
        Button submit = (Button) view.findViewById(R.id.submit);
        submit.setOnClickListener(this);

        emailInput = (CustomEditTextControl) view.findViewById(R.id.email);

        // Only on first creation; after a restore the field is left alone, so the initial value
        // does not replace what the view restored.
        if (savedInstanceState == null) {
            String initEmail =  getArguments().getString("argInitEmail");
            emailInput.setText(initEmail);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so events posted while the fragment is stopped are
        // not delivered to it.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.submit:
                String email = emailInput.getText();
                boolean valid = true;
                // An empty field and a malformed address each show their own dialog and stop the
                // request; the empty check runs first, so an empty string never reaches the
                // pattern.
                if (email.length() <= 0) {
                    valid = false;
                    UiUtils.showResourceDialog(getActivity(), R.string.reset_password_email_empty, R.string.error_title_oops);
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    valid = false;
                    UiUtils.showResourceDialog(getActivity(), R.string.reset_password_email_invalid, R.string.error_title_oops);
                }
                if (valid) {
                    // The request id is the low 64 bits of a random UUID.
                    long requestId = UUID.randomUUID().getLeastSignificantBits();
                    ResetPasswordRequestBody requestBody = new ResetPasswordRequestBody(email);
                    // The reset is handed to a SessionLoadTask; this method reads no result, which
                    // the event handlers below deal with.
                    new SessionLoadTask(new ResetPasswordTask(cartwheelApi, requestBody, requestId))
                            .execute();
                    // The check avoids stacking a second progress dialog if one is already
                    // showing, for example after a quick second tap.
                    if (!ProgressDialogUtils.isShowing()) {
                        ProgressDialogUtils.show(getActivity(), getString(R.string.reset_password_loading));
                    }
                }
                break;
        }
    }

    /**
     * Called when the password reset is complete. Displays success message on UI.
     * @param resetPasswordEvent The password reset event which contains the success message.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onPasswordResetComplete(final ResetPasswordEvent resetPasswordEvent) {
        // Dismissed first so the progress dialog does not stay up under the result dialog.
        ProgressDialogUtils.dismiss();

        final ResetPasswordResponse resetPasswordResponse = resetPasswordEvent.response;

        // We simply let the user know that password reset email has been sent.
        // Hitting OK finishes the activity.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.reset_password_success_title)
                .setMessage(resetPasswordResponse.resetPasswordMessage)
                .setPositiveButton(android.R.string.ok, new ResetPasswordDialogClickListener(this));
        builder.create().show();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onApiCallFailed(final ErrorEvent errorEvent) {
        // only take action if this was about resetting the password
        if (errorEvent.message.equals("com.elvivik.socsav.postResetPassword")) {
            // Errors tagged with any other message leave the progress dialog and screen untouched.
            ProgressDialogUtils.dismiss();

            // Three outcomes: a server message is shown as is, while an error response without a
            // message, or no response at all, falls back to the generic login_error text.
            if (null != errorEvent.errorResponse) {
                ErrorResponse error = errorEvent.errorResponse;
                if (error != null && error.errorMessage != null) {
                    UiUtils.showTextDialog(getContext(), error.errorMessage, R.string.login_error_title);
                } else {
                    UiUtils.showResourceDialog(getContext(), R.string.login_error, R.string.login_error_title);
                }
            } else {
                UiUtils.showResourceDialog(getContext(), R.string.login_error, R.string.login_error_title);
            }
        }
    }
}
