/*
 * Shows the login screen with three sign-in buttons and tappable terms and privacy links. onCreate
 * injects dependencies and enables the options menu; onCreateView inflates the layout, installs
 * its toolbar as the host activity's action bar with an up arrow, and turns both link texts into
 * spans; onActivityCreated attaches one click listener per button, each of which drives the
 * hosting LoginActivity. The up arrow behaves like the back button.
 */
package com.elvivik.socsav.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.span.RedURLSpan;

import org.greenrobot.eventbus.EventBus;

/**
 * This fragment contains the Target, Facebook and Google login
 * buttons for the user to choose how to sign in, along with links
 * to the terms and the privacy policy.
 */
public final class LoginFragment extends Fragment {
  // View objects
  private Button targetLoginButton;
  private Button facebookLoginButton;
  private Button googleLoginButton;

  CartwheelRequests cartwheelApi;

  EventBus eventBus;

  AuthManager userSettings;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the injected fields below through the application component; it must run before they
    // are read.
    SocialSavingsApplication.getComponent().inject(this);

    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_login, container, false);
    // Button references are kept as fields because their listeners are attached later, in
    // onActivityCreated.
    targetLoginButton = (Button) view.findViewById(R.id.target_login_btn);
    facebookLoginButton = (Button) view.findViewById(R.id.facebook_login_btn);
    googleLoginButton = (Button) view.findViewById(R.id.google_btn);

    final Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
    ((android.support.v7.app.AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

    final android.support.v7.app.ActionBar actionBar = ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setTitle(R.string.login_ab_title);

    TextView termsView = (TextView) view.findViewById(R.id.target_terms_link);
    TextView privacyView = (TextView) view.findViewById(R.id.target_privacy_link);

    Spannable termsSpannable = Spannable.Factory.getInstance().newSpannable(getString(R.string.login_target_terms));
    Spannable privacySpannable = Spannable.Factory.getInstance().newSpannable(getString(R.string.login_target_privacy));

    RedURLSpan termsClick = new RedURLSpan("https://offers.example/na/terms-n-conditions", getActivity());
    RedURLSpan privacyClick = new RedURLSpan("https://offers.example/na/privacy-policy", getActivity());
    // Each span runs from 0 to the string's length, so the whole text is one link, set with no
    // flags.
    termsSpannable.setSpan(termsClick, 0, termsSpannable.length(), 0);
    privacySpannable.setSpan(privacyClick, 0, privacySpannable.length(), 0);

    termsView.setText(termsSpannable);
    termsView.setContentDescription(getString(R.string.login_target_terms_accessibility));
    // LinkMovementMethod is what makes the span respond to taps; without it the text would show
    // but not react.
    termsView.setMovementMethod(LinkMovementMethod.getInstance());

    privacyView.setText(privacySpannable);
    privacyView.setContentDescription(getString(R.string.login_target_privacy_accessibility));
    privacyView.setMovementMethod(LinkMovementMethod.getInstance());

    return view;
  }

  @Override
  public boolean onOptionsItemSelected(android.view.MenuItem item) {
    boolean result;
    switch(item.getItemId()) {
      case android.R.id.home:
        // The up arrow is routed to the activity's back handling and reported as consumed.
        getActivity().onBackPressed();
        result = true;
        break;
      default:
        result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Listeners are attached here rather than in onCreateView; each is built from this fragment
    // and reaches the hosting activity when clicked.
    targetLoginButton.setOnClickListener(TargetLoginClickListener.create(this));
    facebookLoginButton.setOnClickListener(FacebookLoginClickListener.create(this));
    googleLoginButton.setOnClickListener(GoogleLoginClickListener.create(this));
  }
}
