/*
 * Email and password sign-in screen that serves two flows, chosen by requestCode. A value of 45
 * sends the credentials for account-merge validation; any other value performs a normal login.
 * Requests go out through cartwheelApi, and outcomes come back as event bus events, which the
 * fragment receives only between onStart and onStop. Success either hands the credential to the
 * host TargetLoginActivity or returns a MergeSignInResult to the calling activity. requestCode and
 * the field text survive recreation through the saved state, and the argIsMerge argument hides the
 * embedded account-creation fragment.
 */
package com.elvivik.socsav.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.auth.api.credentials.Credential;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.activity.ResetPasswordActivity;
import com.elvivik.socsav.activity.TargetLoginActivity;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.request.TargetLoginRequestBody;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.dialog.ResetPasswordDialogFragment;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.LoginResponseEvent;
import com.elvivik.socsav.events.offer.MergeSignInEvent;
import com.elvivik.socsav.model.MergeSignInResult;
import com.elvivik.socsav.util.ProgressDialogUtils;
import com.elvivik.socsav.util.ToastUtils;
import com.elvivik.socsav.util.UiUtils;
import com.elvivik.socsav.view.CustomEditTextControl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TargetLoginFragment extends Fragment implements View.OnClickListener {

    /**
     * Injected in onCreate by the application component; the field is null until then.
     */
    CartwheelRequests cartwheelApi;

    /**
     * Registered in onStart and unregistered in onStop, so results posted while the fragment is
     * stopped never reach its subscriber methods.
     */
    EventBus eventBus;

    /**
     * UI widgets
     */
    private CustomEditTextControl emailField;

    private CustomEditTextControl passwordField;

    /**
     * Package-visible so LoginFieldWatcher can toggle it. It starts disabled in onCreateView.
     */
    Button signInButton;

    /**
     * Chooses the submit path in onClick: 45 means merge validation and anything else means normal
     * login. It stays 0 when neither the intent nor the saved state supplies a value.
     */
    private int requestCode;

    /**
     * Built just before a normal login request and handed to the host on success. It is never set
     * in the merge flow.
     */
    private Credential credential;

    /**
     * The list LoginFieldWatcher scans. watchField fills it, so only fields passed through
     * watchField affect the button.
     */
    List<CustomEditTextControl> fieldViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before onStart, which registers with eventBus.
        SocialSavingsApplication.getComponent().inject(this);

        if (savedInstanceState != null) {
            // onAttach runs before onCreate, so a saved value overrides the one read from the
            // intent. The current value is the fallback when the key is absent.
            requestCode = savedInstanceState.getInt("requestCode", requestCode);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only an Activity context has an intent to read. For any other context, requestCode keeps
        // its current value.
        if (context instanceof Activity) {
            Intent requestIntent = ((Activity) context).getIntent();
            if (requestIntent != null && requestIntent.hasExtra("requestCode")) {
                requestCode = requestIntent.getIntExtra("requestCode", requestCode);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both field texts are stored so onCreateView can put them back after recreation.
        outState.putString("email", emailField.getText());
        outState.putString("password", passwordField.getText());
        outState.putInt("requestCode", requestCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_target_login, container, false);

        // Rebuilt with each new view so the watchers check only the fields of the current layout.
        fieldViews = new ArrayList<>(2);

        signInButton = (Button) view.findViewById(R.id.signin);
        TextView forgotPasswordLink = (TextView) view.findViewById(R.id.forgot_password);

        // initialize the UI widgets
        emailField = (CustomEditTextControl) view.findViewById(R.id.email);
        passwordField = (CustomEditTextControl) view.findViewById(R.id.password);

        watchField(emailField);
        watchField(passwordField);

        // The button starts disabled; the watchers enable it once every watched field holds
        // non-blank text.
        signInButton.setEnabled(false);
        signInButton.setOnClickListener(this);
        forgotPasswordLink.setOnClickListener(this);

        if (savedInstanceState != null) {
            String email = savedInstanceState.getString("email");
            String password = savedInstanceState.getString("password");
            emailField.setText(email);
            passwordField.setText(password);
        }

        Bundle args = getArguments();
        // In merge mode the account-creation area is hidden. Otherwise a
        // TargetAccountCreateFragment is placed in it, replacing any child already there.
        if (args != null && args.getBoolean("argIsMerge", false)) {
            view.findViewById(R.id.create_account_container).setVisibility(View.GONE);
        }
        else {
            getChildFragmentManager().beginTransaction().replace(R.id.create_account_container, new TargetAccountCreateFragment()).commit();
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        case R.id.signin:
            String email = emailField.getText();
            String password = passwordField.getText();

            boolean isValid = !UiUtils.isBlank(emailField.getText());
            // Length is measured after trimming. For example, "  abc12345 " counts 8 and passes,
            // while "1234567 " counts 7 and fails.
            String passwordProposal = passwordField.getText();

            // the password must not be blank and must have at least 8 characters
            isValid = (UiUtils.isBlank(passwordProposal) || passwordProposal.trim().length() < 8) ? false : isValid;

            if (isValid) {
                // hide the keyboard
                UiUtils.hideKeyboard(getActivity());

                // 45 selects merge validation. Any other value, including the default 0, takes the
                // normal login branch.
                switch (requestCode) {
                    case 45:
                        if (SocialSavingsApplication.isNetworkAvailable()) {
                            // request account details pertaining to the account merge operation
                            ProgressDialogUtils.show(getActivity(), "Fetching Account information...");
                            // Only the provider code, email and password are sent, with the two
                            // trailing arguments null. The outcome is handled by the event
                            // subscribers below, not by a return value.
                            cartwheelApi.validateMerge("TGT", email, password, null, null);
                        }
                        else {
                            ToastUtils.showNoNetworkError();
                            break;
                        }
                        break;
                    default:
                        // The credential is built before the network check, so it is replaced even
                        // when no request goes out.
                        credential = new Credential.Builder(email).setPassword(password).build();
                        TargetLoginRequestBody body = new TargetLoginRequestBody(email, password);
                        if (SocialSavingsApplication.isNetworkAvailable()) {
                            // Skips showing the dialog when one is already up, so repeated taps do
                            // not stack dialogs.
                            if (!ProgressDialogUtils.isShowing()) {
                                ProgressDialogUtils.show(getActivity(), getString(R.string.login_loading));
                            }
                            cartwheelApi.loginTarget(body);
                        }
                        else { ToastUtils.showNoNetworkError(); }
                }
            }
            else {
                // show a warning dialog for the invalid credentials
                UiUtils.showResourceDialog(getActivity(), R.string.login_error_credentials, R.string.login_error_title);
                // clear out password field as an invalid attempt has occurred
                if (passwordField != null) {
                    passwordField.setText("");
                }
                break;
            }
            break;

        case R.id.forgot_password:
            String resetPasswordEmail = emailField.getText();
            // The email currently typed is passed to the reset screen as the resetPasswordEmail
            // extra, even if it is empty.
            Intent forgotPasswordIntent = new Intent(getActivity(), ResetPasswordActivity.class);
            forgotPasswordIntent.putExtra("resetPasswordEmail", resetPasswordEmail);
            startActivity(forgotPasswordIntent);
            break;
        }

    }

    private void watchField(CustomEditTextControl editText) {
        // Every field gets its own watcher, but all of them read the shared fieldViews list.
        // Adding the field here is what makes it count toward enabling the button.
        editText.addTextChangedListener(new LoginFieldWatcher(this));
        fieldViews.add(editText);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginComplete(LoginResponseEvent event) {
        // Passes the credential built in onClick to the host, which must be a TargetLoginActivity
        // or the cast fails.
        ProgressDialogUtils.dismiss();
        ((TargetLoginActivity) getActivity()).onLoginSuccess(credential);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMergeSignInComplete(MergeSignInEvent event) {
        MergeSignInResult result = event.result;

        // called once the Target account sign-in for a merge has succeeded
        ProgressDialogUtils.dismiss();

        // pass back result/request to the source
        Intent intent = new Intent();
        // Echoing requestCode back lets the receiving activity tell which request this result
        // answers.
        intent.putExtra("mergeSignInResult", result);
        intent.putExtra("requestCode", requestCode);
        getActivity().setResult(Activity.RESULT_OK, intent);

        // close the login screen
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent event) {
        // Stays null when the failure carried no parsed error body. Every later use checks for
        // that.
        ErrorResponse errorResponse = null;
        if (event.errorResponse != null) {
            errorResponse = event.errorResponse;
        }

        // The message names which API call failed. Any other message is ignored, because this
        // fragment receives every ErrorEvent posted while it is registered.
        switch (event.message) {
            case "com.elvivik.socsav.targetLogin":
                ProgressDialogUtils.dismiss();
                // clear password and show educational prompt
                if (passwordField != null) {
                    passwordField.setText("");
                }

                // The checks run in order: the NA1024 code first, then HTTP 504, then 401, then a
                // generic error. For example, a 401 that carries NA1024 shows the reset-password
                // dialog, not the credentials error.
                if (errorResponse != null && errorResponse.errorCode != null
                        && errorResponse.errorCode.equals("NA1024")) {
                    ResetPasswordDialogFragment resetPasswordDialog = ResetPasswordDialogFragment.newInstance(emailField.getText());
                    resetPasswordDialog.show(getFragmentManager(), "resetPasswordDialog");
                }
                else if (event.statusCode == 504) {
                    UiUtils.showResourceDialog(getContext(), R.string.login_error_timeout, R.string.login_error_title);
                }
                else if (event.statusCode == 401) {
                    UiUtils.showResourceDialog(getContext(), R.string.login_error_credentials, R.string.login_error_title);
                }
                else {
                    UiUtils.showResourceDialog(getContext(), R.string.login_error, R.string.login_error_title);
                }
                break;
            case "com.elvivik.socsav.postMergeSignIn":
                ProgressDialogUtils.dismiss();
                // Nothing is shown when the error has no message text. The code only picks the
                // title.
                if (errorResponse != null && errorResponse.errorMessage != null) {

                    int title = R.string.error_title_oops;
                    // A null code is mapped to an empty string so the string switch does not
                    // throw. Only NA2001 changes the title; NA2002, NA2003 and unknown codes keep
                    // the oops title.
                    switch (errorResponse.errorCode != null ? errorResponse.errorCode : "") {
                        case "NA2001":
                            title = R.string.error_title_uh_oh;
                            break;
                        case "NA2002":
                            title = R.string.error_title_oops;
                            break;
                        case "NA2003":
                            title = R.string.error_title_oops;
                            break;
                    }

                    // display the error message
                    UiUtils.showTextDialog(getContext(), errorResponse.errorMessage, title);
                }
                break;
        }
    }

    /**
     * Factory that sets argIsMerge, which onCreateView reads to decide whether the
     * account-creation area is shown.
     */
    public static TargetLoginFragment newInstance(boolean isMerge) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("argIsMerge", isMerge);
        TargetLoginFragment fragment = new TargetLoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
