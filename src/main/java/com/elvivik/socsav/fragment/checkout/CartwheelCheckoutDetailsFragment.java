/*
 * Fills the checkout details panel shown under the barcode page with a filled-slots status line,
 * total savings, legal terms, lifetime points and a scan prompt, all read from the injected Model
 * and PreferenceHelper. Dependencies are injected in onCreate. Views are bound in onViewCreated
 * and filled at once. The same binding runs again when EventBus delivers a UserStatusUpdateEvent
 * or CheckoutProfileEvent on the main thread. Events arrive only between onStart and onStop, which
 * fall inside the span where views are bound, so the handlers always write to bound views.
 */
package com.elvivik.socsav.fragment.checkout;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.events.offer.CheckoutProfileEvent;
import com.elvivik.socsav.events.offer.UserStatusUpdateEvent;
import com.elvivik.socsav.model.CheckoutProfile;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.UserMetaData;
import com.elvivik.socsav.util.UiUtils;

import java.text.NumberFormat;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartwheelCheckoutDetailsFragment extends Fragment {

    @BindView(R.id.checkout_offer_status) TextView offerStatus;
    @BindView(R.id.savings) TextView savings;
    @BindView(R.id.terms) TextView terms;
    @BindView(R.id.lifetime_points_label) TextView lifetimePointsLabel;
    @BindView(R.id.lifetime_points) TextView lifetimePoints;
    @BindView(R.id.scan_to_save) TextView scanToSaveText;

    @Inject CartwheelRequests cartwheelApi;
    @Inject EventBus eventBus;
    @Inject Model model;
    @Inject PreferenceHelper dataStore;
    @Inject AuthManager appConfig;

    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run here, before onViewCreated and onStart read model, dataStore and
        // cartwheelApi.
        SocialSavingsApplication.getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_checkout_cartwheel_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before bindOfferDetails, which writes to the bound TextViews and would
        // hit null fields otherwise.
        unbinder = ButterKnife.bind(this, view);

        bindOfferDetails();

        // Lifetime points appear at once only when the model already holds a checkout profile;
        // otherwise they stay as the layout has them until a CheckoutProfileEvent arrives.
        if (model.getCheckoutProfile() != null) {
            showLifetimePoints(model.getCheckoutProfile());
        }

        // The prompt only ever switches to the earn-and-save text; nothing here sets it back when
        // the flag is false.
        if (dataStore.getBoolean(PreferenceHelper.rewardsEnrolledKey)) {
            scanToSaveText.setText(R.string.scan_to_earn_and_save);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering before any request is sent means a reply event cannot be posted while this
        // fragment is unsubscribed.
        eventBus.register(this);

        if (model.getMyProfile() == null) {
            cartwheelApi.fetchCheckoutProfile();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * Ignores the event's content and rebinds every offer field from the model, then rechecks the
     * enrolment flag exactly as onViewCreated does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyProfileRetrieved(UserStatusUpdateEvent event) {

        bindOfferDetails();

        if (dataStore.getBoolean(PreferenceHelper.rewardsEnrolledKey)) {
            scanToSaveText.setText(R.string.scan_to_earn_and_save);
        }
    }

    /**
     * Uses the profile carried by the event, not the model's copy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckoutProfileRetreived(CheckoutProfileEvent event) {
        CheckoutProfile checkoutProfile = event.profile;
        showLifetimePoints(checkoutProfile);
    }

    private void showLifetimePoints(CheckoutProfile profile) {
        // Formats with US digit grouping whatever the device locale, so 1234567 becomes
        // "1,234,567".
        String lifetimePointsValue = NumberFormat.getNumberInstance(Locale.US).format(profile.getLifetimePoints());
        lifetimePoints.setText(lifetimePointsValue);
        lifetimePoints.setVisibility(View.VISIBLE);
        lifetimePointsLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Prefers userMetaData over the profile's fields. When neither exists, both strings stay empty
     * and both views fall back to "--".
     */
    private void bindOfferDetails() {
        String totalSaved = "";
        String filledSlots = "";

        final UserMetaData userMetaData = model.getUserMetaData();

        if (userMetaData == null) {
            if (model.getMyProfile() != null) {
                if (!UiUtils.isBlank(model.getMyProfile().totalSaved)) {
                    totalSaved = model.getMyProfile().totalSaved;
                }

                filledSlots = getString(R.string.offer_status_checkout, model.getMyProfile().totalFilledSlots);
            }
        } else {
            // Taken as is, so a blank value still falls through to the "--" placeholder below.
            totalSaved = userMetaData.totalSaved;
            filledSlots = getString(R.string.offer_status_checkout, userMetaData.totalFilledSlots);
        }

        if (!UiUtils.isBlank(filledSlots)) {
            offerStatus.setText(filledSlots);
        } else {
            // The placeholder goes through the same format string, so the status line keeps its
            // wording with "--" in place of the count.
            offerStatus.setText(getString(R.string.offer_status_checkout, "--"));
        }

        if (!UiUtils.isBlank(totalSaved)) {
            savings.setText(totalSaved);
        } else {
            savings.setText("--");
        }

        // Each link of the chain is null-checked, so any missing part selects the bundled
        // barcode_legal text instead.
        if (model.getMyOffers() != null &&
        model.getMyOffers().meta != null &&
        model.getMyOffers().meta.legalCopy != null) {
            terms.setText(model.getMyOffers().meta.legalCopy);
        } else {
            terms.setText(getString(R.string.barcode_legal));
        }
    }
}
