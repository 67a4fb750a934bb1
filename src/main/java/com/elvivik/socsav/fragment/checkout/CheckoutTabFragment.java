/*
 * Runs the checkout tab: a ViewPager whose page 0 is the barcode and whose later pages are
 * certificates, a page indicator, and a child fragment showing details for the selected page. Each
 * start requests the checkout profile when online and enrolled, or shows the cached certificate
 * list when offline. CheckoutProfileEvent, UserStatusUpdateEvent and ErrorEvent arrive on the main
 * thread and feed showCertificates and the adapter's barcode id. Page changes swap the child
 * fragment, and scrolling off page 0 blends the pager background between two colors. The last
 * profile is saved with instance state and restored with the view.
 */
package com.elvivik.socsav.fragment.checkout;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.CertificatePagerAdapter;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.PageViewEvent;
import com.elvivik.socsav.analytics.event.RewardBarcodeViewedEvent;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.CheckoutProfileCall;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadTask;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.data.certificates.CertificateList;
import com.elvivik.socsav.events.offer.CheckoutProfileEvent;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.UserStatusUpdateEvent;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.model.Certificate;
import com.elvivik.socsav.model.CheckoutProfile;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.util.IntPair;
import com.elvivik.socsav.util.ToastUtils;
import com.elvivik.socsav.view.ViewPagerIndicator;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.subscriptions.CompositeSubscription;

public class CheckoutTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @Inject CartwheelRequests cartwheelApi;
    @Inject EventBus eventBus;
    @Inject Model model;
    @Inject PreferenceHelper dataStore;
    @Inject BarcodeRepository imageLoader;
    @Inject AnalyticsService tracker;
    @Inject CertificateList sessionState;
    @Inject AuthManager appConfig;

    // Data binding
    @BindView(R.id.scrollView) ScrollView contentContainer;
    @BindView(R.id.certificate_pager) ViewPager certificatePager;
    @BindView(R.id.certificate_pager_container) ViewGroup pagerContainer;
    @BindView(R.id.certificate_pager_indicator) ViewPagerIndicator pagerIndicator;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.toolbar) Toolbar toolbar;

    private Unbinder unbinder;

    /**
     * Created once in onCreate and shared with the pager adapter. onStop clears it rather than
     * unsubscribing, so it stays usable on the next start.
     */
    private CompositeSubscription subscriptions;
    /**
     * Set on the first qualifying failure and never reset, so showError runs at most once per
     * fragment instance.
     */
    private boolean retryAttempted;
    private CertificatePagerAdapter pagerAdapter;
    private CheckoutProfile checkoutProfile;
    private List<Certificate> certificates;
    /**
     * Records a showFirstCertificate request made before any certificates were loaded; the next
     * CheckoutProfileEvent honours it and clears it.
     */
    private boolean pendingFirstCertificate;
    /**
     * Start and end colors for the background blend in onPageScrolled, built once a context is
     * available in onViewCreated.
     */
    private IntPair colorPair;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getComponent().inject(this);
        subscriptions = new CompositeSubscription();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_checkout_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        title.setText(R.string.page_title_checkout);

        // The adapter gets the same subscription set, so its work is cancelled along with the
        // fragment's own in onStop.
        pagerAdapter = new CertificatePagerAdapter(imageLoader, subscriptions);
        certificatePager.setAdapter(pagerAdapter);

        certificatePager.addOnPageChangeListener(this);
        int pageMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_small);
        certificatePager.setPageMargin(pageMargin);

        colorPair = new IntPair(ContextCompat.getColor(getContext(), R.color.turtlewax_checkout_teal), ContextCompat.getColor(getContext(), R.color.turtlewax_target_red));

        final String barcodeString = dataStore.getString(PreferenceHelper.barcodeNumberKey);
        // The stored barcode number is used until a profile or status event supplies an id.
        pagerAdapter.setCartwheelId(barcodeString);

        // Only a first creation adds the details fragment; after recreation the child fragment
        // manager restores its own children.
        if (savedInstanceState == null) {
            // With no certificates known yet, the indicator counts a single page, the barcode.
            pagerIndicator.setPageCount(1);
            pagerIndicator.selectPage(0);
            getChildFragmentManager().beginTransaction()
               .replace(R.id.certificate_detail_container, new CartwheelCheckoutDetailsFragment())
               .commit();
        } else {
            if (savedInstanceState.containsKey("checkout_profile")) {
                checkoutProfile = savedInstanceState.getParcelable("checkout_profile");

                if (checkoutProfile != null && checkoutProfile.getCertificates() != null) {
                    showCertificates(checkoutProfile.getCertificates());
                }
            }
        }

        Bundle arguments = getArguments();

        // On a new instance certificates is still null here, so the jump to page 1, the first
        // certificate, is usually deferred through pendingFirstCertificate.
        if (arguments != null && savedInstanceState == null) {
            if (arguments.getBoolean("showFirstCertificate", false)) {
                if (certificates != null && certificates.size() > 0) {
                    certificatePager.setCurrentItem(1);
                } else {
                    pendingFirstCertificate = true;
                }
            }
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            // After any restore the pager returns to the barcode page, whatever page was showing
            // before.
            certificatePager.setCurrentItem(0);
            pagerIndicator.selectPage(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);

        if (SocialSavingsApplication.isNetworkAvailable()) {
            if (dataStore.getBoolean(PreferenceHelper.rewardsEnrolledKey)) {
                // Load the checkout profile under a random request id
                long requestId = UUID.randomUUID().getLeastSignificantBits();
                // The result comes back as an EventBus event, which is why registration happens
                // first.
                new SessionLoadTask(new CheckoutProfileCall(cartwheelApi, requestId)).execute();
                cartwheelApi.syncWifiBadge();
            }
        } else {
            // When offline, the cached session list takes the place of a network load so the pager
            // still shows certificates.
            ToastUtils.showNoNetworkError();
            showCertificates(sessionState.certificates);
        }

        // Page and view events are tracked on every start, online or not.
        tracker.trackPage(new SectionPage("my offer list"));
        tracker.trackEvent(new PageViewEvent());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a loaded profile is saved; onViewCreated looks for the same "checkout_profile" key.
        if (checkoutProfile != null) {
            outState.putParcelable("checkout_profile", checkoutProfile);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
        // clear unsubscribes every pending subscription but, unlike unsubscribe, leaves the
        // composite reusable.
        subscriptions.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only animate if we are scrolling from the barcode page to the next page.
        if (position == 0) {
            IntPair colors = colorPair;
            // Each channel is a linear blend weighted by positionOffset. With first red 0, second
            // red 200 and offset 0.25, r = 0 × 0.75 + 200 × 0.25 = 50.
            float r = Color.red(colors.first) * (1 - positionOffset) + Color.red(colors.second) * positionOffset;
            float g = Color.green(colors.first) * (1 - positionOffset) + Color.green(colors.second) * positionOffset;
            float b = Color.blue(colors.first) * (1 - positionOffset) + Color.blue(colors.second) * positionOffset;
            // The casts truncate, so a channel value of 49.9 becomes 49.
            int resultColor = Color.rgb((int) r, (int) g, (int) b);
            pagerContainer.setBackgroundColor(resultColor);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        pagerIndicator.selectPage(position);

        if (position == 0) { // Cartwheel page
            // Each selection builds a new child fragment and replaces whatever the container held.
            getChildFragmentManager().beginTransaction()
               .replace(R.id.certificate_detail_container, new CartwheelCheckoutDetailsFragment())
               .commit();
        } else {
            // Page n shows certificates[n - 1] because page 0 is the barcode. With three
            // certificates there are four pages, and page 2 maps to index 1.
            Certificate certificate = certificates.get(position - 1);
            CertificateDetailsFragment fragment = CertificateDetailsFragment.newInstance(certificate);

            getChildFragmentManager().beginTransaction()
               .replace(R.id.certificate_detail_container, fragment)
               .commit();

            // Only certificate pages are reported with this event.
            tracker.trackEvent(new RewardBarcodeViewedEvent(certificate));
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // unused
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckoutProfileRetrieved(CheckoutProfileEvent event) {
        // Kept so onSaveInstanceState can save it.
        checkoutProfile = event.profile;
        // A profile without certificates gives an empty list, which showCertificates needs.
        certificates = checkoutProfile.getCertificates();

        // The profile's barcode id replaces the one read from preferences.
        pagerAdapter.setCartwheelId(event.profile.getBarcodeId());
        showCertificates(certificates);

        // Jumps to page 1 only now, once certificates exist.
        if (pendingFirstCertificate) {
            certificatePager.setCurrentItem(1);
            pendingFirstCertificate = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyProfileRetrieved(UserStatusUpdateEvent event) {
        // A status update refreshes only the barcode id and leaves the certificate list untouched.
        pagerAdapter.setCartwheelId(event.status.barcodeId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent event) {
        // Only failures of the checkout profile request are handled; all other errors are ignored
        // here.
        if (event.message.equals("com.elvivik.socsav.getCheckoutProfile")) {
            // Any such failure falls back to the cached certificates.
            showCertificates(sessionState.certificates);

            // Only status category 5 reaches showError, and only the first time.
            if (event.getStatusCategory() == 5 && !retryAttempted) {
                retryAttempted = true;
                showError();
            }
        }
    }

    /**
     * Stores the list, pushes it into the adapter, and sizes the indicator one page larger than
     * the list to count the barcode page. The list must be non-null because its size is read.
     */
    private void showCertificates(List<Certificate> certificates) {
        this.certificates = certificates;

        // Animates only when the indicator is currently hidden, so its possible appearance is
        // transitioned; TransitionManager needs API 19 (KitKat).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && pagerIndicator.getVisibility() == View.GONE) {
            TransitionManager.beginDelayedTransition(contentContainer);
        }

        pagerAdapter.certificates = certificates;
        pagerAdapter.notifyDataSetChanged();
        // For example, two certificates give an indicator of three pages.
        pagerIndicator.setPageCount(certificates.size() + 1);

        // With no certificates the indicator is hidden and only the barcode page remains.
        if (certificates.size() > 0) {
            pagerIndicator.setVisibility(View.VISIBLE);
        } else {
            pagerIndicator.setVisibility(View.GONE);
        }
    }
}
