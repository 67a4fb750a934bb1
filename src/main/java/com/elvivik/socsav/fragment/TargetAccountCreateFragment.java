/*
 * Fragment for creating a store account: it builds a five-field form whose create button stays
 * disabled until every field has text, wires that button to TargetAccountCreateClickListener, and
 * renders a legal notice with two tappable links. Results arrive as EventBus events, so the
 * fragment is registered only between onStart and onStop; a success event hands the saved
 * credential to the hosting TargetLoginActivity, and a matching error event shows the server's
 * message. A requestCode from the launching intent is kept across recreation through the saved
 * state bundle.
 */
package com.elvivik.socsav.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.auth.api.credentials.Credential;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.activity.TargetLoginActivity;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.SignUpTargetEvent;
import com.elvivik.socsav.span.RedURLSpan;
import com.elvivik.socsav.util.ProgressDialogUtils;
import com.elvivik.socsav.util.UiUtils;
import com.elvivik.socsav.view.CustomEditTextControl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TargetAccountCreateFragment extends Fragment {
    /**
     * Set during injection in onCreate; package-visible so the members injector writes it and the
     * click listener reads it.
     */
    CartwheelRequests cartwheelApi;
    EventBus eventBus;
    CustomEditTextControl emailField;
    CustomEditTextControl firstNameField;
    CustomEditTextControl lastNameField;
    /**
     * Starts at 0; restored from saved state in onCreate, overridden by the intent extra in
     * onActivityCreated, and written back in onSaveInstanceState.
     */
    private int requestCode;
    CustomEditTextControl passwordField;
    CustomEditTextControl passwordVerificationField;
    /**
     * Every registered field in registration order; InputFieldTextWatcher scans it to decide
     * whether the create button is enabled.
     */
    List<CustomEditTextControl> inputFields;
    /**
     * Built by the click listener from the submitted email and password, then handed to the
     * activity on success.
     */
    Credential credential;
    Button createButton;

    /**
     * The null checks cover calls made before onCreateView has bound the fields.
     */
    final void clearPasswordFields() {
        if(this.passwordField != null) {
            this.passwordField.setText("");
        }

        if(this.passwordVerificationField != null) {
            this.passwordVerificationField.setText("");
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreate has already run, so a restored value is the fallback and an intent extra, when
        // present, replaces it.
        this.requestCode = this.getActivity().getIntent().getIntExtra("requestCode", this.requestCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent event) {
        // Only errors tagged with the account creation message are handled; any other ErrorEvent
        // leaves the progress dialog up.
        if(event.message.equals("com.elvivik.socsav.createTargetAccount")) {
            ProgressDialogUtils.dismiss();
            // With no error response the dialog is dismissed but no message appears and the
            // password fields keep their text.
            if(event.errorResponse != null) {
                ErrorResponse errorResponse = event.errorResponse;
                if(errorResponse != null) {
                    UiUtils.showTextDialog(this.getActivity(), errorResponse.errorMessage, R.string.error_title_oops);
                    this.clearPasswordFields();
                }
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before onStart, which registers with eventBus.
        SocialSavingsApplication.getComponent().inject(this);
        // Null on a first launch, which leaves requestCode at 0 until onActivityCreated reads the
        // intent.
        if(savedInstanceState != null) {
            this.requestCode = savedInstanceState.getInt("requestCode", this.requestCode);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView legalTextView;
        int spanStart;
        View view = inflater.inflate(R.layout.fragment_target_account_create, container, false);
        // Capacity 5 matches the five fields registered below.
        this.inputFields = new ArrayList<>(5);
        this.createButton = (Button) view.findViewById(R.id.create);
        this.firstNameField = (CustomEditTextControl) view.findViewById(R.id.first_name);
        this.lastNameField = (CustomEditTextControl) view.findViewById(R.id.last_name);
        this.emailField = (CustomEditTextControl) view.findViewById(R.id.create_email);
        this.passwordField = (CustomEditTextControl) view.findViewById(R.id.create_password);
        this.passwordVerificationField = (CustomEditTextControl) view.findViewById(R.id.password_verification);
        this.registerInputField(this.firstNameField);
        this.registerInputField(this.lastNameField);
        this.registerInputField(this.emailField);
        this.registerInputField(this.passwordField);
        this.registerInputField(this.passwordVerificationField);
        // Starts disabled because every field begins empty; the text watchers enable it once all
        // five hold non-blank text.
        this.createButton.setEnabled(false);
        this.createButton.setOnClickListener(TargetAccountCreateClickListener.create(this));
        legalTextView = (TextView) view.findViewById(R.id.target_create_legal);
        SpannableStringBuilder legalText = new SpannableStringBuilder(this.getString(R.string.target_create_legal_part1));
        legalText.append(" ");
        // spanStart marks where the link text begins, so the span covers exactly the appended
        // terms string and not the text before it.
        spanStart = legalText.length();
        legalText.append(this.getString(R.string.login_target_terms));
        legalText.setSpan(new RedURLSpan("http://m.shop.example/spot/terms/terms-and-conditions", this.getContext()), spanStart, legalText.length(), 0);
        legalText.append(this.getString(R.string.target_create_legal_join));
        // Same pattern for the second link: record the start, append, then span to the current end
        // before anything else is appended.
        spanStart = legalText.length();
        legalText.append(this.getString(R.string.login_target_privacy));
        legalText.setSpan(new RedURLSpan("https://savings.shop.example/na/privacy-policy", this.getContext()), spanStart, legalText.length(), 0);
        legalText.append(" ");
        legalText.append(this.getString(R.string.target_create_legal_part2));
        legalTextView.setText(legalText);
        // Without LinkMovementMethod the spans render but taps never reach them.
        legalTextView.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateTargetComplete(SignUpTargetEvent event) {
        // Dismisses the progress dialog, then passes the credential saved at submit time to the
        // host, which must be a TargetLoginActivity or the cast throws.
        ProgressDialogUtils.dismiss();
        ((TargetLoginActivity)this.getActivity()).onAccountCreated(this.credential);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("requestCode", this.requestCode);
    }

    public void onStart() {
        super.onStart();
        // Registered only while started, so events posted while stopped don't reach this fragment;
        // both handlers run on the main thread per their threadMode.
        this.eventBus.register(this);
    }

    public void onStop() {
        super.onStop();
        this.eventBus.unregister(this);
    }

    /**
     * Each field gets its own watcher instance, but every watcher checks the whole inputFields
     * list.
     */
    private void registerInputField(CustomEditTextControl field) {
        InputFieldTextWatcher watcher = new InputFieldTextWatcher(this);
        field.addTextChangedListener(watcher);
        this.inputFields.add(field);
    }
}
