/*
 * Shows the profile's linked accounts with remove buttons, the accounts it may still merge as add
 * buttons, and an editable preferred email. Both lists are rebuilt from model.getMyProfile() when
 * the view is created and after merge or removal results arrive. An add click takes one of three
 * routes: a login activity started for a result, a Facebook token sent through validateMerge, or a
 * Google Play services sign-in. The Google route first needs GET_ACCOUNTS, may pass through a
 * resolution screen, and then onConnected starts AccountMergeLoadTask. Server replies arrive as
 * EventBus events, delivered only between onStart and onStop; their handlers dismiss the progress
 * dialog and then redraw, open the merge dialog or report the error. The flags fbClicked,
 * pendingGoogleSignIn and isResolving carry each flow across these callbacks.
 */
package com.elvivik.socsav.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.Plus.PlusOptions;
import com.google.android.gms.plus.model.people.Person;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.activity.TargetLoginActivity;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.CustomTapEvent;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.request.UpdateProfileRequestBody;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.auth.TokenRevokeTask;
import com.elvivik.socsav.facebook.AppStrings;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.dialog.MergeAccountDialogFragment;
import com.elvivik.socsav.dialog.RemoveAccountDialogFragment;
import com.elvivik.socsav.events.BooleanEvent;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.MergeSignInEvent;
import com.elvivik.socsav.events.offer.RemoveAccountResponseEvent;
import com.elvivik.socsav.events.offer.UserStatusEvent;
import com.elvivik.socsav.events.offer.UserStatusLoadEvent;
import com.elvivik.socsav.model.Account;
import com.elvivik.socsav.model.MergeSignInResult;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.util.ListUtils;
import com.elvivik.socsav.util.ProgressDialogUtils;
import com.elvivik.socsav.util.ToastUtils;
import com.elvivik.socsav.util.UiUtils;
import com.elvivik.socsav.view.EditableTextView;
import com.elvivik.socsav.view.OnTextCommittedListener;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A fragment that displays the user's linked accounts and allows Target.com, Google and Facebook accounts to be
 * added or removed.
 */

public class AccountMergeFragment extends BaseFragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, OnTextCommittedListener {

    static {
        // Runs once when the class loads, building from AppStrings.getAppName() the single shared
        // intent that onRemoveAccountClicked starts for every instance; the final field declared
        // below is assigned only here.
        final String fbPermissionsIntentUri =
                "https://m.facebook.com/privacy/touch/apps/permissions/?appid=" + AppStrings.getAppName();
        permissionsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fbPermissionsIntentUri));
    }

    /**
     * Injected fields stay null until SocialSavingsApplication injects this fragment in onCreate,
     * so nothing may use them before that call.
     */
    @Inject Model model;
    @Inject AuthManager profile;
    @Inject EventBus eventBus;
    @Inject CartwheelRequests accountApi;
    @Inject AnalyticsService tracker;
    @Inject PreferenceHelper settings;

    // Opens the Facebook app permissions page
    static final Intent permissionsIntent;

    /**
     * View fields are set by ButterKnife.bind in onCreateView and released by unbind in
     * onDestroyView; code touching them must run while the view exists.
     */
    @BindView(R.id.fb_button)
    LoginButton fbButton;

    @BindView(R.id.view_help)
    Button helpButton;

    @BindView(R.id.active_accounts_holder)
    LinearLayout activeAccountsLayout;

    @BindView(R.id.add_accounts_holder)
    LinearLayout addAccountsLayout;

    @BindView(R.id.preferred_email)
    EditableTextView preferredEmail;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.add_accounts_header)
    TextView addAccountsHeader;

    @BindView(R.id.merge_progress)
    ProgressBar mainProgress;

    /**
     * googleToken is sent as the token of the Google merge request in fetchGoogleAccount;
     * facebookToken is copied from the current Facebook access token when the user picks Facebook.
     */
    String googleToken;
    String facebookToken;
    /**
     * Facebook user ID submitted together with {@link #facebookToken} when merging the Facebook account.
     */
    String facebookId = null;
    /**
     * Set when the user picks Facebook; cleared once the Facebook merge lookup has been submitted.
     */
    boolean fbClicked = false;

    /**
     * Set when the user picks Google; cleared once the Google client is connected.
     */
    boolean pendingGoogleSignIn;
    // Google attribute to store sign in result
    private ConnectionResult connectionResult;
    // Google sign in client
    GoogleApiClient googleApiClient;
    /**
     * This value is set to {@code true} while a Google Play services resolution is in progress.
     */
    private boolean isResolving;
    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView uses it to release the bound views.
     */
    private Unbinder unbinder;
    /**
     * Created in onCreate; onActivityResult offers every result to it first, and only results it
     * declines reach the Google and login-activity branches.
     */
    private CallbackManager callbackManager;
    /**
     * Taken from the activity's system service in onCreate and reused by both list builders,
     * separate from the inflater passed to onCreateView.
     */
    private LayoutInflater inflater;
    /**
     * Replaced from the profile on every showMergeEligibleAccounts call, so a value restored in
     * onCreate lasts only until the lists are first drawn.
     */
    private List<Account> mergeEligibleList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before everything below and before onStart, which relies on the
        // injected eventBus.
        SocialSavingsApplication.getInstance().inject(this);

        // The list key is written only for a non-empty list, so when it is missing fbClicked is
        // not restored either and keeps its default of false.
        if (savedInstanceState != null && savedInstanceState.containsKey("mergeEligibleListKey")) {
            mergeEligibleList = savedInstanceState.getParcelableArrayList("mergeEligibleListKey");
            fbClicked = savedInstanceState.getBoolean("fbClickedKey");
        }

        callbackManager = CallbackManager.Factory.create();
        // Hands Facebook login results, which arrive through callbackManager in onActivityResult,
        // to a FacebookLoginCallback holding this fragment.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));

        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means the subscriber methods below receive
        // events only while the fragment is started.
        eventBus.register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null or empty list is not saved at all, which is also what onCreate tests for before
        // restoring anything.
        if (mergeEligibleList != null && !mergeEligibleList.isEmpty()) {
            outState.putParcelableArrayList("mergeEligibleListKey", ListUtils.toArrayList(mergeEligibleList));
        }
        outState.putBoolean("fbClickedKey", fbClicked);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.account_merge_fragment, container, false);
        // Binding fills the @BindView fields from rootView; every view access below depends on it.
        unbinder = ButterKnife.bind(this, rootView);

        fbButton.setBackgroundResource(R.drawable.blue_button_selector);
        final Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fb_logo);
        fbButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        int leftPadding = getResources().getDimensionPixelSize(R.dimen.buffer_medium);
        // Only the left padding is set to buffer_medium; top, right and bottom are forced to zero.
        fbButton.setPadding(leftPadding, 0, 0, 0);
        // Hidden but kept bound; onAccountButtonClicked starts Facebook login through
        // LoginManager.
        fbButton.setVisibility(View.GONE);
        // setFragment(this) makes the Facebook button start login from this fragment, so the login
        // result comes back to this fragment's onActivityResult.
        fbButton.setFragment(this);

        // Commits made in this editable field call onTextCommitted with the field's id, which
        // sends the profile update.
        preferredEmail.setEditableTextSavedListener(this);

        return rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set toolbar nav icon and click handler
        toolbar.setNavigationIcon(getUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(AccountMergeClickListener.create(this));
        title.setText(R.string.page_title_accounts);

        helpButton.setOnClickListener(new AccountMergeHelpClickListener(this));

        // The lists and email are filled only when a profile is already loaded; otherwise nothing
        // is built here and the progress bar keeps its layout state.
        if (model != null && model.getMyProfile() != null) {
            showActiveAccounts();
            showMergeEligibleAccounts();
            mainProgress.setVisibility(View.GONE);
            preferredEmail.setText(model.getMyProfile().getPreferredEmail());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null when onCreateView never ran, so the check avoids calling unbind on
        // nothing.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 158 is the one passed to requestPermissions in onAccountButtonClicked; any
        // other code goes to the superclass.
        switch (requestCode) {
            case 158: {
                // An empty grantResults array, returned when the request is interrupted, is
                // handled like a denial.
                if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // Built lazily with the same setup as in onAccountButtonClicked, so a client
                    // created there is reused rather than replaced; the connection outcome arrives
                    // in onConnected or onConnectionFailed.
                    if (googleApiClient == null) {
                        // Init sign in API client
                        final PlusOptions plusOptions = PlusOptions.builder().build();
                        googleApiClient = new GoogleApiClient.Builder(getActivity())
                                .addConnectionCallbacks(this)
                                .addOnConnectionFailedListener(this)
                                .addApi(Plus.API, plusOptions)
                                .addScope(Plus.SCOPE_PLUS_LOGIN)
                                .build();
                    }
                    googleApiClient.connect();
                } else {
                    // permission denied
                    new android.support.v7.app.AlertDialog.Builder(getContext())
                            .setTitle(R.string.login_contacts_permission_rationale_title)
                            .setMessage(R.string.login_contacts_permission_rationale_body)
                            .setPositiveButton(R.string.login_contacts_permission_no_thanks, null)
                            .setNegativeButton(R.string.scan_unavailable_permission_denied_settings, (dialog, which) -> {
                                // Open this app's system settings page
                                Uri uri = Uri.parse("package:com.elvivik.socsav");
                                // The negative button opens the system app details screen for this
                                // package, where the permission can be granted by hand; the
                                // positive button only dismisses.
                                startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri));
                            })
                            .show();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Submits the Facebook ID and token to the merge endpoint after Facebook has been selected.
     */
    final void fetchFacebookAccount() {
        // Runs only after a Facebook click; if either credential is missing or there is no
        // network, nothing is sent and fbClicked stays set, so a later call can still submit.
        if (fbClicked && model != null) {
            if (facebookId != null && facebookToken != null) {
                if (SocialSavingsApplication.isNetworkAvailable()) {
                    // Show progress spinner
                    ProgressDialogUtils.show(getActivity(), "Fetching Account information...");
                    // Submit Facebook ID and token to merge endpoint
                    accountApi.validateMerge("FB", null, null, facebookId, facebookToken);
                    // Cleared only after the request is sent, so a repeated call does not submit
                    // the same lookup twice.
                    fbClicked = false;
                } else {
                    ToastUtils.showNoNetworkError();
                }
            }
        }
    }

    /**
     * Submits the Google account ID and token to the merge endpoint.
     */
    final void fetchGoogleAccount() {
        // isAdded() guards getActivity(), which the progress dialog needs, for when this runs
        // after the fragment has been detached.
        if (model != null && isAdded()) {
            // The request uses the id GGL- followed by profile.sessionToken, which onConnected
            // sets to the Plus person id; for a person id 123 the id sent is GGL-123. The reply is
            // handled by the subscribers below.
            if (SocialSavingsApplication.isNetworkAvailable()) {
                // Show progress spinner
                ProgressDialogUtils.show(getActivity(), "Fetching Account information...");
                // Submit ID token to merge endpoint
                accountApi.validateMerge("GGL", null, null, "GGL-".concat(profile.sessionToken), googleToken);
            } else {
                ToastUtils.showNoNetworkError();
            }
        }
    }

    /**
     * Create and launch {@link MergeAccountDialogFragment} for the given sign in result.
     */
    private void showMergeDialog(final MergeSignInResult mergeSignInResult) {
        final MergeAccountDialogFragment mergeBalances = MergeAccountDialogFragment.newInstance(mergeSignInResult);
        mergeBalances.show(getFragmentManager(), "MergeAccountDialogFragment");
    }

    /**
     * Read merge eligible accounts from the model's profile and display them as buttons in the add-accounts list.
     */
    private void showMergeEligibleAccounts() {
        // Clearing first makes every call a full rebuild, so refreshing after a merge or removal
        // does not append duplicate buttons.
        addAccountsLayout.removeAllViews();
        mergeEligibleList = model.getMyProfile().mergeEligibleAccounts;
        // The header is hidden and no buttons are built when the list is null or empty, or when
        // the rewardsEnrolled preference flag is set.
        if (mergeEligibleList == null || mergeEligibleList.isEmpty()
                || settings.getFlag(PreferenceHelper.rewardsEnrolledKey)) {
            addAccountsHeader.setVisibility(View.GONE);
        } else {
            addAccountsHeader.setVisibility(View.VISIBLE);
            // Each button's tag is the display name, the form onAccountButtonClicked compares
            // ignoring case to choose a flow.
            for (final Account a : mergeEligibleList) {
                final Button accountButton = (Button) inflater.inflate(R.layout.account_merge_button,
                        addAccountsLayout, false);
                final String accountName = getAccountName(a);
                // getAccountIcon cannot throw here, since getAccountName only returns one of the
                // three names its switch handles.
                final int icon = getAccountIcon(accountName);
                accountButton.setTag(accountName);
                accountButton.setText(accountName);
                accountButton.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
                accountButton
                        .setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.margin_xxsmall));
                accountButton.setOnClickListener(new AccountMergeTagClickListener(this));
                addAccountsLayout.addView(accountButton);
            }
        }
    }

    /**
     * Read active accounts from the model's profile and display them in the remove-accounts list.
     */
    private void showActiveAccounts() {
        // Rebuilt from scratch on each call for the same reason as the add-accounts list.
        activeAccountsLayout.removeAllViews();
        final List<Account> accountAssertions = model.getMyProfile().activeAccounts;
        // A null or empty activeAccounts list leaves the section empty without error.
        if (accountAssertions != null && !accountAssertions.isEmpty()) {
            for (final Account a : accountAssertions) {
                final String accountName = getAccountName(a);
                final int icon = getAccountIcon(accountName);
                final RelativeLayout container = (RelativeLayout) inflater
                        .inflate(R.layout.account_merge_textview, activeAccountsLayout, false);
                final TextView tv = (TextView) container.findViewById(R.id.account_name);
                tv.setText(a.email);
                // The content description joins the display name and email with a space, so screen
                // readers announce the account type as well as the address.
                tv.setContentDescription(accountName + " " + a.email);
                tv.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
                final Button button = (Button) container.findViewById(R.id.remove_account);
                // Only the Google and Facebook display names get a working remove button; its tag
                // is the Account itself, which onRemoveAccountClicked receives.
                if (accountName.equalsIgnoreCase("Google") || accountName.equalsIgnoreCase("Facebook")) {
                    button.setTag(a);
                    button.setOnClickListener(new AccountMergeAccountClickListener(this));
                } else {
                    // Only Google and Facebook accounts can be removed - hide button.
                    button.setVisibility(View.GONE);
                }
                activeAccountsLayout.addView(container);
            }
        }
    }

    /**
     * Matching ignores case: TGT and GGL map to their own labels, and every other type, including
     * FB, falls to Facebook; a null type throws NullPointerException.
     */
    private static String getAccountName(final Account account) {
        final String accountName;
        if (account.type.equalsIgnoreCase("TGT")) {
            accountName = "Target.com";
        } else if (account.type.equalsIgnoreCase("GGL")) {
            accountName = "Google";
        } else {
            accountName = "Facebook";
        }
        return accountName;
    }

    /**
     * Only the three names getAccountName produces are accepted; any other name throws
     * IllegalArgumentException, and a null name throws NullPointerException from the string
     * switch.
     */
    private static int getAccountIcon(final String accountName) {
        final int icon;
        switch (accountName) {
            case "Target.com":
                icon = R.drawable.account_target;
                break;
            case "Google":
                icon = R.drawable.account_google;
                break;
            case "Facebook":
                icon = R.drawable.account_fb;
                break;
            default:
                throw new IllegalArgumentException("Unknown account type");
        }
        return icon;
    }

    /**
     * All subscribers run on the main thread, since each one touches views or shows dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMergeSignInComplete(MergeSignInEvent event) {
        // Dismisses the fetching dialog from the merge request before the merge dialog opens on
        // top.
        ProgressDialogUtils.dismiss();
        showMergeDialog(event.result);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMergeComplete(UserStatusLoadEvent event) {
        ProgressDialogUtils.dismiss();
        // Both lists are redrawn so the screen reflects the profile after the merge; the savings
        // toast follows only when totalSaved is not blank.
        showActiveAccounts();
        showMergeEligibleAccounts();
        if (model != null && !UiUtils.isBlank(model.getMyProfile().totalSaved)) {
            ToastUtils.showLongSuccess("Woohoo! Your new total savings is " + model.getMyProfile().totalSaved + "!");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveAccountComplete(RemoveAccountResponseEvent event) {
        ProgressDialogUtils.dismiss();

        new TokenRevokeTask(profile).execute();

        // With a single active account left, or when the profile reports a merge token, post the event instead of
        // refreshing the lists.
        if (model.getMyProfile().activeAccounts.size() == 1 || profile.hasMergeToken()) {
            SocialSavingsApplication.getInstance().getEventBus().post(new BooleanEvent(false));
        } else {
            // Refresh the list of merged and unmerged accounts
            showActiveAccounts();
            showMergeEligibleAccounts();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProfileComplete(UserStatusEvent event) {
        ProgressDialogUtils.dismiss();
        // Confirm that the email was saved.
        ToastUtils.showLongSuccess("Email updated.");
        // Reads the email back from the model rather than keeping the typed text.
        preferredEmail.setText(model.getMyProfile().getPreferredEmail());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent event) {
        // event.message names the failed request; only merge, removal and profile-update failures
        // are handled, and any other message is ignored.
        switch (event.message) {
            case "com.elvivik.socsav.postMergeSignIn":
            case "com.elvivik.socsav.postMergeAccount":
                ProgressDialogUtils.dismiss();
                final ErrorResponse errorResponse = event.errorResponse;
                // Status category 5 goes to showError; otherwise the server's error body, when
                // present, is shown as a text dialog.
                if (event.getStatusCategory() == 5) {
                    showError();
                } else if (errorResponse != null) {
                    final int titleRes;
                    // Only NA2001 gets the uh-oh title; NA2002, NA2003 and every unlisted code
                    // share the oops title.
                    switch (errorResponse.errorCode) {
                        case "NA2001":
                            titleRes = R.string.error_title_uh_oh;
                            break;
                        case "NA2002":
                        case "NA2003":
                        default:
                            titleRes = R.string.error_title_oops;
                            break;
                    }
                    UiUtils.showTextDialog(getActivity(), errorResponse.errorMessage,
                            titleRes);
                } else {
                    // Without an error body, a short generic snackbar anchored to the toolbar is
                    // shown.
                    Snackbar.make(toolbar, R.string.generic_api_error, Snackbar.LENGTH_SHORT).show();
                }
                break;
            case "com.elvivik.socsav.updateProfile":
                // Reset to model's most recent value.
                if (model.getMyProfile() != null) {
                    // Putting the model's value back keeps the field from showing an email the
                    // server rejected; the case then falls through to the shared error handling.
                    preferredEmail.setText(model.getMyProfile().getPreferredEmail());
                }
                // Fall through to handle the error like a failed account removal.
            case "com.elvivik.socsav.postRemoveAccount":
                ProgressDialogUtils.dismiss();
                final ErrorResponse errorResponse2 = event.errorResponse;
                if (event.getStatusCategory() == 5) {
                    showError();
                } else if (errorResponse2 != null && errorResponse2.errorMessage != null) {
                    UiUtils.showTextDialog(getContext(), errorResponse2.errorMessage, R.string.error_title_uh_oh);
                } else {
                    Snackbar.make(toolbar, R.string.generic_api_error, Snackbar.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int responseCode, final Intent data) {
        super.onActivityResult(requestCode, responseCode, data);

        // Try to pass result to FB callback manager
        if (!callbackManager.onActivityResult(requestCode, responseCode, data)) {
            // Reached only when callbackManager did not consume the result; 6354 is the request
            // code onConnectionFailed uses for a resolution screen.
            if (requestCode == 6354) {
                // Clearing isResolving lets onConnectionFailed start another resolution; a
                // cancelled or failed resolution also clears pendingGoogleSignIn, so later
                // failures stop prompting the user.
                isResolving = false;
                if (responseCode != Activity.RESULT_OK) {
                    pendingGoogleSignIn = false;
                }
                // Check status of sign in client
                if (!googleApiClient.isConnecting()) {
                    // Connecting again after the resolution, whatever its outcome, lets the client
                    // report to onConnected or fail again; the isConnecting check avoids starting
                    // a second connect while one is running.
                    googleApiClient.connect();
                }
            }
            // Show merge dialog with the result of the Target.com login.
            else if (requestCode == 45
                    && responseCode == Activity.RESULT_OK) {
                // Request code 45 matches the login activity started in onAccountButtonClicked;
                // its extras carry the MergeSignInResult under mergeSignInResult, which opens the
                // merge dialog.
                showMergeDialog((MergeSignInResult) data.getExtras().get("mergeSignInResult"));
            }
        }
    }

    public static AccountMergeFragment newInstance() {
        return new AccountMergeFragment();
    }

    /**
     * Takes the fragment explicitly; logs the back tap with the tracker, then calls the activity's
     * onBackPressed.
     */
    static void onNavigationClicked(AccountMergeFragment fragment) {
        fragment.tracker.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - back"));
        fragment.getActivity().onBackPressed();
    }

    @Override
    public void onConnectionFailed(final ConnectionResult connectionResult) {
        // While a resolution screen is open, further failures are ignored so a second screen is
        // not launched.
        if (!isResolving) {
            this.connectionResult = connectionResult;
            // The result is stored on every failure, but a resolution starts only when the user
            // has asked for Google sign-in and the result offers one.
            if (pendingGoogleSignIn && this.connectionResult != null) {
                if (this.connectionResult.hasResolution()) {
                    try {
                        isResolving = true;
                        // isResolving is set before launching, and the request code 6354 is what
                        // onActivityResult checks when the screen returns.
                        getActivity().startIntentSenderForResult(connectionResult.getResolution().getIntentSender(),
                                6354,
                                null, 0, 0, 0);
                    } catch (IntentSender.SendIntentException e) {
                        // If the resolution intent cannot be sent, the flag is cleared and the
                        // client simply tries to connect again.
                        isResolving = false;
                        // Start a new connection.
                        googleApiClient.connect();
                    }
                }
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Clearing the request first means a later connection failure no longer starts a
        // resolution.
        pendingGoogleSignIn = false;
        // Get user's information
        Person user = Plus.PeopleApi.getCurrentPerson(googleApiClient);
        final String account = Plus.AccountApi.getAccountName(googleApiClient);

        // Set token values
        profile.sessionToken = user.getId();
        // sessionToken now holds the Plus person id, which fetchGoogleAccount prefixes with GGL-
        // when it builds the merge request.
        profile.googleAccount = account;

        // Fetch account information for merge confirmation
        new AccountMergeLoadTask(this).execute();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public final void onTextCommitted(final int id, final CharSequence newText) {
        // Only commits from the preferred email field send an update; commits from any other id
        // are ignored.
        if (id == R.id.preferred_email) {
            ProgressDialogUtils.show(getActivity(), getString(R.string.accounts_saving_email));
            UpdateProfileRequestBody body = new UpdateProfileRequestBody.Builder()
                    .preferredEmailId(newText.toString())
                    .build();
            accountApi.updateProfile(body);
        }
    }

    /**
     * Starts adding the account whose button tag is given.
     */
    void onAccountButtonClicked(final Object tag) {
        // The tag is compared by toString() ignoring case against the display names set in
        // showMergeEligibleAccounts; a tag matching none does nothing, and a null tag throws
        // NullPointerException.
        if (tag.toString().equalsIgnoreCase("Target.com")) {
            Intent intent = new Intent(getActivity(), TargetLoginActivity.class);
            intent.putExtra("requestCode", 45);
            // Request code 45 is both put in the extras and used for the result, which
            // onActivityResult turns into a merge dialog.
            startActivityForResult(intent, 45);
        } else if (tag.toString().equalsIgnoreCase("Facebook")) {
            // fbClicked is set before either path, since fetchFacebookAccount does nothing unless
            // it is set.
            fbClicked = true;
            // Without a current Facebook access token, login starts with the public_profile and
            // user_friends read permissions; with one, its token and user id are reused and
            // submitted at once.
            if (AccessToken.getCurrentAccessToken() == null) {
                LoginManager.getInstance()
                        .logInWithReadPermissions(this, Arrays.asList(new String[]{"public_profile", "user_friends"}));
            } else {
                facebookToken = AccessToken.getCurrentAccessToken().getToken();
                facebookId = AccessToken.getCurrentAccessToken().getUserId();
                fetchFacebookAccount();
            }
        } else if (tag.toString().equalsIgnoreCase("Google")) {
            // Set first so that onConnectionFailed will offer a resolution for this attempt.
            pendingGoogleSignIn = true;
            // A result of 0 is PackageManager.PERMISSION_GRANTED; without the permission, either a
            // rationale dialog or a direct request follows, both using request code 158.
            if (ContextCompat.checkSelfPermission(getContext(), "android.permission.GET_ACCOUNTS") == 0) {
                if (googleApiClient == null) {
                    // Init sign in API client
                    final PlusOptions plusOptions = PlusOptions.builder().build();
                    googleApiClient = new GoogleApiClient.Builder(getActivity())
                            .addConnectionCallbacks(this)
                            .addOnConnectionFailedListener(this)
                            .addApi(Plus.API, plusOptions)
                            .addScope(Plus.SCOPE_PLUS_LOGIN)
                            .build();
                }
                // connect() is asynchronous, so the second check below is true only for a client
                // already connected before this click; otherwise onConnected continues the flow.
                if (!googleApiClient.isConnected() && !googleApiClient.isConnecting()) {
                    googleApiClient.connect();
                }
                if (googleApiClient.isConnected()) {
                    fetchGoogleAccount();
                }
            } else if (shouldShowRequestPermissionRationale("android.permission.GET_ACCOUNTS")) {
                new android.support.v7.app.AlertDialog.Builder(getContext())
                        .setTitle(R.string.login_contacts_permission_rationale_title)
                        .setMessage(R.string.login_contacts_permission_rationale_body)
                        .setPositiveButton(android.R.string.ok, (dialog, which) ->
                                requestPermissions(new String[]{"android.permission.GET_ACCOUNTS"}, 158))
                        .show();
            } else {
                // With no rationale to show, the permission is requested directly and
                // onRequestPermissionsResult takes over.
                requestPermissions(new String[]{"android.permission.GET_ACCOUNTS"}, 158);
            }
        }
    }

    /**
     * Removes a Google account via dialog; for Facebook, opens the Facebook app permissions page.
     */
    void onRemoveAccountClicked(final Account account) {
        // Account types are matched ignoring case; any type other than GGL or FB does nothing.
        if (account.type.equalsIgnoreCase("GGL")) {
            RemoveAccountDialogFragment.newInstance(account).show(getFragmentManager(), "RemoveAccountDialogFragment");
        } else if (account.type.equalsIgnoreCase("FB")) {
            startActivity(permissionsIntent);
        }
    }

}
