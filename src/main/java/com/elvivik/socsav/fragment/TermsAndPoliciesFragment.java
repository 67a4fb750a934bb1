/*
 * Terms and policies screen with four labelled link rows, each opened by its position. Positions 0
 * to 2 open in-app web pages through WebViewFragment, and position 3 opens through an external
 * VIEW intent. Analytics is taken from the application component in onCreate, and the toolbar's up
 * button logs a tap and goes back. Each row listener carries its row's position, and openPage maps
 * that position to its target.
 */
package com.elvivik.socsav.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.analytics.event.PageViewEvent;
import com.elvivik.socsav.analytics.event.CustomTapEvent;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.model.HttpRequest;
import com.elvivik.socsav.navigation.TabNavigator;

public class TermsAndPoliciesFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    private Unbinder unbinder;
    /**
     * Set from the component in onCreate, not injected; both the tracking calls and
     * onNavigationClicked read it.
     */
    AnalyticsService analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.getInstance().trackPageView("view", null);
        // This must happen before the two tracking calls below and before any tap reaches
        // onNavigationClicked.
        analytics = SocialSavingsApplication.getComponent().analyticsService();
        analytics.trackPage(new SectionPage("terms and conditions"));
        analytics.trackEvent(new PageViewEvent());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.privacy_policy, container, false);
        // Binding sets toolbar and title, which onViewCreated uses.
        unbinder = ButterKnife.bind(this, view);

        // One slot per link row: the array length drives the loop, and each index is also the
        // position handed to that row's listener.
        View[] linkRows = new View[4];
        for (int i = 0, l = linkRows.length; i < l; i++) {
            View result = null;
            // Index to row: 0 privacy policy, 1 California privacy, 2 terms and conditions, 3
            // product recalls. openPage uses the same numbering, so the two switches must change
            // together.
            switch (i) {
                case 0:
                    result = view.findViewById(R.id.settings_privacy);
                    // Each of these ids must exist in the privacy_policy layout, because
                    // setupLinkRow reads the row's label straight away.
                    setupLinkRow(result, R.string.settings_title_privacy_policy, 0);
                    break;
                case 1:
                    result = view.findViewById(R.id.settings_ca_privacy);
                    setupLinkRow(result, R.string.settings_title_ca_privacy_policy, 1);
                    break;
                case 2:
                    result = view.findViewById(R.id.settings_terms);
                    setupLinkRow(result, R.string.settings_title_terms_and_conditions, 2);
                    break;
                case 3:
                    result = view.findViewById(R.id.settings_product_recalls);
                    setupLinkRow(result, R.string.settings_title_recalls, 3);
                    break;
            }
            if (result != null) {
                linkRows[i] = result;
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationIcon(getUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(TermsAndPoliciesClickListener.create(this));
        title.setText(R.string.page_title_terms_policies);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // unbind sets toolbar and title to null; unbinder stays null if no view was built.
            unbinder.unbind();
        }
    }

    private void setupLinkRow(View row, int textRes, int position) {
        TextView text = (TextView) row.findViewById(R.id.label);
        text.setText(textRes);
        // Appends " link" to the label for screen readers, so a label Terms is read as Terms link.
        text.setContentDescription(getString(textRes) + " link");
        // The listener gets the position, not the row, so openPage chooses its target by index.
        row.setOnClickListener(new TermsAndPoliciesItemClickListener(this, position));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, in addition to the page tracking done once in onCreate.
        analytics.trackPage(new SectionPage("terms and conditions"));
    }

    private void openWebView(HttpRequest request) {
        // Opens the page inside the app's own navigation, which requires the host activity to
        // implement TabNavigator.
        WebViewFragment fragment = WebViewFragment.newInstance(request);
        ((TabNavigator) getActivity()).showFragment(fragment);
    }

    public static TermsAndPoliciesFragment newInstance() {
        return new TermsAndPoliciesFragment();
    }

    /**
     * Open the page for the link row at the given position.
     */
    static void openPage(TermsAndPoliciesFragment fragment, int position) {
        // Positions 0 to 2 load in WebViewFragment, 3 leaves the app through a VIEW intent, and
        // any other value does nothing. For example, the California row passes 1, which opens the
        // privacy policy page at its california anchor.
        switch (position) {
            case 0:
                fragment.openWebView(new HttpRequest("https://app.example/na/privacy-policy"));
                break;
            case 1:
                fragment.openWebView(new HttpRequest("https://app.example/na/privacy-policy#california"));
                break;
            case 2:
                fragment.openWebView(new HttpRequest("https://app.example/na/terms-n-conditions"));
                break;
            case 3:
                // Some app must handle the VIEW intent, or startActivity throws
                // ActivityNotFoundException.
                fragment.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("http://help.example/help/productrecallpage?parentcat=News+%26+Safety&childcat=Product+recalls#&lnk=fnav_t_spc_1_26&intc=28073")));
                break;
            default:
                break;
        }
    }

    static void onNavigationClicked(TermsAndPoliciesFragment fragment) {
        // Uses the analytics set in onCreate, and logs the tap before the activity's back handling
        // runs.
        fragment.analytics.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - back"));
        fragment.getActivity().onBackPressed();
    }
}
