/*
 * Settings screen that builds its rows from the settings_list layout. Link rows open screens,
 * dialogs or pages; checkbox rows store push and sound preferences; and the in-app notifications
 * row shows a loading, ready or error state. Dependencies come from the application component in
 * onCreate. The fragment is retained, and userStatus and networkPrefsState are also saved in the
 * instance state. While started, it listens on the EventBus: profile results move
 * networkPrefsState to 1, and failures of the profile calls move it to 2. Row listeners call back
 * into the static onToggleChanged and onRowClicked.
 */
package com.elvivik.socsav.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.parse.ParseInstallation;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.analytics.event.PageViewEvent;
import com.elvivik.socsav.analytics.event.CustomTapEvent;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.data.AppSettings;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.dialog.LogoutConfirmDialogFragment;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.UserStatusEvent;
import com.elvivik.socsav.events.offer.UserStatusUpdateEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.UserStatus;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.deeplink.AccountsDeepLink;
import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.deeplink.HelpDeepLink;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends BaseFragment {

    /**
     * This field and the next four are never assigned in this class; they are set by the
     * component's inject(this) in onCreate and are read from onCreateView onward.
     */
    AppSettings soundSettings;
    Model model;
    AnalyticsService analytics;
    CartwheelRequests cartwheelApi;
    EventBus eventBus;
    @BindView(R.id.settings_list)
    LinearLayout settingsList;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Last profile taken from the model or from a profile event; it is saved and restored through
     * the instance state under the key userStatus.
     */
    private UserStatus userStatus;
    /**
     * Starts at 0, so the notifications row stays disabled with its loading view until onResume
     * finds a cached profile or an event sets 1 or 2.
     */
    private int networkPrefsState = 0;
    private PreferenceHelper dataStore;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it stays null if
     * no view was ever created.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the tracking calls below, because they go through the
        // injected analytics field.
        SocialSavingsApplication.getComponent().inject(this);
        // A retained instance keeps its fields across configuration changes; the bundle restore
        // below covers recreation from saved state.
        this.setRetainInstance(true);
        if (savedInstanceState != null) {
            userStatus = savedInstanceState.getParcelable("userStatus");
            // A missing key falls back to 0, so a restored fragment with no saved state starts in
            // loading.
            networkPrefsState = savedInstanceState.getInt("networkPrefsState", 0);
        }

        dataStore = new PreferenceHelper(this.getActivity());
        // These page tracking calls run once per fragment creation; onResume repeats the page
        // tracking on every resume.
        analytics.trackPage(new SectionPage("settings"));
        analytics.trackEvent(new PageViewEvent());
        AnalyticsTracker.getInstance().trackPageView("view", null);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.settings, container, false);
        // Binding sets settingsList, title and toolbar, and settingsList is read just below, so
        // this must come first.
        unbinder = ButterKnife.bind(this, view);

        // Collect up all the child views and bind each of them up
        int count = settingsList.getChildCount();
        View child;
        for (int i = 0; i < count; i++) {
            child = settingsList.getChildAt(i);
            // Rows are matched by id, not position, so reordering children in the layout needs no
            // change here. Ids without a case are left exactly as inflated.
            switch (child.getId()) {
                case R.id.settings_terms:
                    setupLinkRow(view.findViewById(R.id.settings_terms), R.string.settings_terms_policies);
                    break;
                case R.id.settings_receive_in_app_notifications:
                    setupCheckboxRow(view.findViewById(R.id.settings_receive_in_app_notifications),
                            R.string.settings_title_receive_in_app_notifications);
                    break;
                case R.id.settings_enable_sounds: {
                    setupCheckboxRow(view.findViewById(R.id.settings_enable_sounds), R.string.settings_title_enable_sounds);
                    // The saved sound setting decides the initial check. The toggle listener is
                    // already attached by setupCheckboxRow, so this setChecked fires it whenever
                    // it changes the box's state.
                    boolean soundsSet = soundSettings.isSoundsEnabled();
                    ((CompoundButton) settingsList.findViewById(R.id.settings_enable_sounds)
                            .findViewById(R.id.checkbox)).setChecked(soundsSet);
                    // State 1 shows the checkbox and hides the loading and error views. The sounds
                    // row never waits on the network, so it is marked complete right away.
                    setRowState(R.id.settings_enable_sounds, 1);
                }
                break;
                case R.id.settings_feedback:
                    setupLinkRow(view.findViewById(R.id.settings_feedback), R.string.settings_feedback);
                    break;
                case R.id.settings_help:
                    setupLinkRow(view.findViewById(R.id.settings_help), R.string.settings_help);
                    break;
                case R.id.settings_merge_accounts:
                    setupLinkRow(view.findViewById(R.id.settings_merge_accounts), R.string.settings_title_accounts);
                    break;
                case R.id.settings_sign_out:
                    setupLinkRow(view.findViewById(R.id.settings_sign_out), R.string.settings_sign_out);
                    break;
                case R.id.settings_search_suggestions_clear:
                    setupLinkRow(view.findViewById(R.id.settings_search_suggestions_clear),
                            R.string.settings_title_search_suggestions_clear);
                    break;
                case R.id.settings_licenses:
                    setupLinkRow(view.findViewById(R.id.settings_licenses), R.string.settings_title_licenses);
                    break;
                case R.id.settings_version:
                    // The version row only gets its label and no click listener. getString formats
                    // the version name into the settings_version_label resource.
                    View item = view.findViewById(R.id.settings_version);
                    String vName = SocialSavingsApplication.getVersionName();
                    String verLabel = SocialSavingsApplication.getInstance().getResources()
                            .getString(R.string.settings_version_label, vName);
                    ((TextView) item.findViewById(R.id.label)).setText(verLabel);
                    break;
                default:
                    break;
            }
        }

        // Applies the current networkPrefsState to the notifications row. On a first creation that
        // is 0, so the row appears disabled with its loading view.
        refreshRowState();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationIcon(getUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(SettingsActionListener.create(this));
        title.setText(R.string.page_title_settings);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop. Results posted while stopped are
        // missed here, but onResume re-reads the model's profile each time.
        eventBus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.trackPage(new SectionPage("settings"));
        // With no cached profile, a fetch is started and the row keeps its current state until a
        // profile or error event arrives. With a cached profile, the row is marked complete at
        // once.
        if (model.getMyProfile() == null) {
            cartwheelApi.fetchCheckoutProfile();
        } else {
            setNetworkPrefsState(1);
            userStatus = model.getMyProfile();
            refreshRowState();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Must stay paired with the register in onStart, because EventBus rejects registering the
        // same subscriber twice.
        eventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran. Unbinding sets the bound view fields to
        // null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match the reads in onCreate. userStatus may still be null here, and it then
        // restores as null.
        outState.putParcelable("userStatus", userStatus);
        outState.putInt("networkPrefsState", networkPrefsState);
    }

    /**
     * Set the network preferences state (0 loading, 1 complete, 2 error)
     * and refresh the notification row if the view exists.
     *
     * @param state Network state
     */
    private void setNetworkPrefsState(int state) {
        networkPrefsState = state;
        // getView() is null before onCreateView and after the view is destroyed. The state is
        // still stored and is applied by refreshRowState at the end of the next onCreateView.
        if (getView() != null) {
            refreshRowState();
        }
    }

    /**
     * Inflate the implicit "checkbox_group" layout which includes
     * a label view and a checkbox view. Update the label based on
     * the passed string resource and initialize the state of the
     * checkbox.
     * <p/>
     * The push notification checkbox is checked when push is enabled
     * in the preferences.
     * <p/>
     * We also set up a click listener on the row so that when
     * a user touches the row the checkbox toggles.
     *
     * @param row     Row to initialize
     * @param textRes Label text for the row
     */
    private void setupCheckboxRow(View row, int textRes) {
        ViewStub stub = (ViewStub) row.findViewById(R.id.checkbox_group);
        // A row must be set up only once. After inflate, the stub is replaced by its layout, so a
        // second lookup of checkbox_group would find nothing.
        stub.inflate();
        TextView text = (TextView) row.findViewById(R.id.label);
        text.setText(textRes);
        CheckBox cb = (CheckBox) row.findViewById(R.id.checkbox);
        // Only the notifications row reads push state here. A stored true, or no stored value,
        // since isPushEnabled defaults to true, checks the box and writes true back, so the
        // preference exists from then on.
        if (row.getId() == R.id.settings_receive_in_app_notifications) {
            if (isPushEnabled()) {
                cb.setChecked(true);
                setPushEnabled(true);
            }
        }
        // Attached after the setChecked above, so that initial check does not fire it. Later
        // setChecked calls that change the state, like the sound row's in onCreateView, do fire
        // it.
        cb.setOnCheckedChangeListener(new SettingsToggleListener(this, row));
        row.setOnClickListener(new CheckBoxClickListener(this, cb));
    }

    /**
     * Prepare the label view and set up the view as a clickable row.
     *
     * @param row     Row to initialize
     * @param textRes Label text for the row
     */
    private void setupLinkRow(View row, int textRes) {
        TextView text = (TextView) row.findViewById(R.id.label);
        text.setText(textRes);
        // The spoken description adds " link" to the label, so a label Help is read as Help link.
        text.setContentDescription(getString(textRes) + " link");
        row.setOnClickListener(new SettingsViewClickListener(this, row));
    }

    private void refreshRowState() {
        // Only the notifications row follows the network state; the sounds row was fixed at 1 in
        // onCreateView.
        setRowState(R.id.settings_receive_in_app_notifications, networkPrefsState);
    }

    // States: 0 loading, 1 complete, 2 error
    private void setRowState(int view, int state) {
        // The id is looked up inside settingsList, so the row must sit somewhere under that
        // layout.
        View row = settingsList.findViewById(view);
        View loading = row.findViewById(R.id.loading);
        View checkbox = row.findViewById(R.id.checkbox);
        View error = row.findViewById(R.id.error);

        // If any of the three views is missing, nothing changes. A state outside 0 to 2 also
        // changes nothing.
        if (loading != null && checkbox != null && error != null) {
            switch (state) {
                case 2:
                    // The error state keeps the row enabled, so taps still reach the row's click
                    // listener.
                    row.setEnabled(true);
                    checkbox.setVisibility(View.INVISIBLE);
                    loading.setVisibility(View.INVISIBLE);
                    error.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    row.setEnabled(true);
                    checkbox.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.INVISIBLE);
                    error.setVisibility(View.INVISIBLE);
                    break;
                case 0:
                    // Disabled while loading, and with the checkbox hidden, so the push toggle
                    // cannot be changed before the profile arrives.
                    row.setEnabled(false);
                    checkbox.setVisibility(View.INVISIBLE);
                    loading.setVisibility(View.VISIBLE);
                    error.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    final boolean isPushEnabled() {
        SharedPreferences prefs = getActivity().getSharedPreferences("pushPrefs", Context.MODE_PRIVATE);
        // A missing pushSetting counts as true, so push is on until the user turns it off.
        return prefs.getBoolean("pushSetting", true);
    }

    private void setPushEnabled(boolean enabled) {
        SharedPreferences prefs = getActivity().getSharedPreferences("pushPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // apply writes to disk asynchronously, but the in-memory preferences update at once.
        // isPushEnabled right after this therefore already sees the new value.
        editor.putBoolean("pushSetting", enabled).apply();
    }

    @Override
    protected final void handleEvent(DeepLink link) {
        // Deep links lead to the same screens as the merge accounts and help rows, and any other
        // link type is ignored. The host activity must implement TabNavigator, or the cast throws
        // ClassCastException.
        if (link instanceof AccountsDeepLink) {
            ((TabNavigator) getActivity()).showFragment(AccountMergeFragment.newInstance());
        } else if (link instanceof HelpDeepLink) {
            HelpCenterFragment fragment = new HelpCenterFragment();
            ((TabNavigator) getActivity()).showFragment(fragment);
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileUpdateComplete(UserStatusEvent event) {
        // Stores the updated profile and marks the notifications row complete;
        // setNetworkPrefsState skips the redraw if the view is gone.
        userStatus = event.userStatus;
        getView();
        setNetworkPrefsState(1);
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyProfileRetrieved(UserStatusUpdateEvent event) {
        // Stores the fetched profile; whether or not a view exists, networkPrefsState ends at 1.
        userStatus = event.status;
        if (getView() != null) {
            refreshRowState();
        }
        setNetworkPrefsState(1);
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent event) {
        // Only failures whose message names the profile update or profile fetch call set the error
        // state. Other API errors leave the row unchanged.
        switch (event.message) {
            case "com.elvivik.socsav.updateProfile":
            case "com.elvivik.socsav.getMyProfile":
                setNetworkPrefsState(2);
                break;
            default:
                break;
        }
    }

    /**
     * Handle a checkbox change on the row with the given id and store the new value.
     */
    static void onToggleChanged(SettingsFragment fragment, int rowId, boolean checked) {
        switch (rowId) {
            case R.id.settings_receive_in_app_notifications: {
                // The new value is stored first, and the branch below reads it back. So checked
                // true takes the opt-in path and false takes the opt-out path.
                fragment.setPushEnabled(checked);
                if (fragment.isPushEnabled()) {
                    fragment.setPushEnabled(true);
                    ParseInstallation current = ParseInstallation.getCurrentInstallation();
                    Object optIn = current.get("optIn");
                    // The installation changes only when optIn already exists with a different
                    // value. An absent optIn stays unset, and a value that is already true is not
                    // saved again.
                    if (optIn != null && !optIn.equals(true)) {
                        timber.log.Timber.tag("Parse");
                        timber.log.Timber.d("Setting optIn: true");
                        current.put("optIn", Boolean.valueOf(true));
                        // saveInBackground returns at once, and the save runs off the main thread.
                        current.saveInBackground();
                    }
                    // Leaves the switch, so the opt-out code below does not run after an opt-in.
                    break;
                }
                fragment.setPushEnabled(false);
                ParseInstallation current = ParseInstallation.getCurrentInstallation();
                Object optIn = current.get("optIn");
                // Mirror of the opt-in rule: only an existing optIn that is not already false is
                // changed and saved.
                if (optIn != null && !optIn.equals(false)) {
                    timber.log.Timber.tag("Parse");
                    timber.log.Timber.d("Setting optIn: false");
                    current.put("optIn", Boolean.valueOf(false));
                    current.saveInBackground();
                }
                break;
            }
            case R.id.settings_enable_sounds:
                // The sound preference takes the new checkbox value directly, with no network
                // step.
                fragment.soundSettings.setSoundsEnabled(checked);
                break;
            default:
                break;
        }
    }

    /**
     * Open the screen, dialog or page behind a clicked link row.
     */
    static void onRowClicked(SettingsFragment fragment, View view) {
        // The destination is chosen by the clicked row's id. Ids without a case, such as the
        // checkbox rows, do nothing.
        switch (view.getId()) {
            case R.id.settings_terms: {
                // Navigation rows assume the host activity implements TabNavigator; otherwise the
                // cast throws ClassCastException.
                TermsAndPoliciesFragment termsFragment = TermsAndPoliciesFragment.newInstance();
                ((TabNavigator) fragment.getActivity()).showFragment(termsFragment);
                break;
            }
            case R.id.settings_merge_accounts:
                ((TabNavigator) fragment.getActivity()).showFragment(AccountMergeFragment.newInstance());
                break;
            case R.id.settings_search_suggestions_clear:
                // The clear dialog uses this fragment's manager, while sign-out below uses the
                // activity's support fragment manager.
                ClearSearchHistoryDialogFragment.showIfNotShown(fragment.getFragmentManager());
                break;
            case R.id.settings_sign_out:
                LogoutConfirmDialogFragment.showIfNotShown(fragment.getActivity().getSupportFragmentManager());
                break;
            case R.id.settings_help: {
                HelpCenterFragment helpFragment = new HelpCenterFragment();
                ((TabNavigator) fragment.getActivity()).showFragment(helpFragment);
                break;
            }
            case R.id.settings_feedback:
                // Feedback logs a feedback page view, then hands the support address to an
                // external VIEW intent. startActivity throws ActivityNotFoundException if no app
                // can open it.
                fragment.analytics.trackPage(new SectionPage("feedback"));
                fragment.analytics.trackEvent(new PageViewEvent());
                fragment.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("http://support.example/")));
                break;
            case R.id.settings_licenses: {
                LicenseFragment licenseFragment = LicenseFragment.newInstance();
                ((TabNavigator) fragment.getActivity()).showFragment(licenseFragment);
                break;
            }
            default:
                break;
        }
    }

    static void onNavigationClicked(SettingsFragment fragment) {
        // The back tap is logged before the activity's back handling runs, so it is recorded even
        // if going back ends the activity.
        fragment.analytics.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - back"));
        fragment.getActivity().onBackPressed();
    }
}
