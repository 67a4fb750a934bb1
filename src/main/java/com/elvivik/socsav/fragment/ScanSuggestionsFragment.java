package com.elvivik.socsav.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.activity.ScanActivity;
import com.elvivik.socsav.adapter.ScanSuggestionsAdapter;
import com.elvivik.socsav.model.Offer;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for showing offer suggestions for a barcode scan.
 */
public final class ScanSuggestionsFragment extends Fragment {
    /** the suggestions list */
    public RecyclerView suggestionsList;
    /** the header view */
    public View headerView;

    /**
     * Creates a new instance of {@link ScanSuggestionsFragment} with the specified
     * {@link Offer} objects.
     * @param offers a list of {@link Offer} objects.
     * @return a configured instance of {@link ScanSuggestionsFragment}
     */
    public static ScanSuggestionsFragment newInstanceWithOffers(final List<Offer> offers) {
        // The offers are copied into an ArrayList because Bundle.putParcelableArrayList takes only
        // an ArrayList, so any List implementation is accepted here. A null list fails on
        // offers.size().
        final Bundle args = new Bundle();

        final ArrayList<Offer> searchResults = new ArrayList<>(offers.size());
        searchResults.addAll(offers);
        args.putParcelableArrayList("offers", searchResults);

        final ScanSuggestionsFragment fragment = new ScanSuggestionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates a new instance of {@link ScanSuggestionsFragment}.
     * @return the configured {@link ScanSuggestionsFragment}
     */
    public static ScanSuggestionsFragment newInstance() {
        // With no "offers" argument, onViewCreated shows the no-suggestions message.
        return new ScanSuggestionsFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_suggestions, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        headerView = view.findViewById(R.id.header);
        suggestionsList = (RecyclerView) view.findViewById(R.id.suggestions);

        // make sure the RecyclerView knows what to do
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // A RecyclerView lays out no items until it has a layout manager, so this is set before
        // any adapter.
        suggestionsList.setLayoutManager(layoutManager);

        final TextView suggestionsTextView = (TextView) view.findViewById(R.id.suggestions_message);

        // do we have suggestions?
        final Bundle args = getArguments();
        // Arguments are null for a fragment built with newInstance(), and that case goes to the
        // else branch.
        if (args != null && args.containsKey("offers")) {
            // display the suggestions
            final ArrayList<Offer> suggestions = args.getParcelableArrayList("offers");
            // Tapping a suggestion opens that offer's details.
            final ScanSuggestionsAdapter adapter = new ScanSuggestionsAdapter(getActivity(), suggestions, offer -> {
                openOfferDetails(offer);
            });
            suggestionsList.setAdapter(adapter);

            // set the message
            suggestionsTextView.setText(R.string.barcode_search_suggestions_message);
        } else {
            // no suggestions, so use an empty list
            final ArrayList<Offer> suggestions = new ArrayList<>(0);
            final ScanSuggestionsAdapter adapter = new ScanSuggestionsAdapter(getActivity(), suggestions, offer -> {
                openOfferDetails(offer);
            });

            // set the message
            suggestionsTextView.setText(R.string.barcode_search_no_suggestions_message);
        }

        // set the scrollable view
        ((ScanActivity)getActivity()).slidingPanelLayout.setScrollableView(suggestionsList);
    }

    @Override
    public void onDestroyView() {
        // This undoes the setScrollableView call in onViewCreated, so the panel keeps no reference
        // to a destroyed list.
        super.onDestroyView();

        // clear scrollable view
        ((ScanActivity)getActivity()).slidingPanelLayout.setScrollableView(null);
    }

    /**
     * Shows the Offer details page.
     * @param offer the given offer
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void openOfferDetails(final Offer offer) {
        // A null offer is ignored and nothing is started.
        if (offer != null) {
            final Intent offerDetailsIntent = new Intent(getActivity(), MainActivity.class);
            // MainActivity receives this action with the offer id and a label for how the offer
            // was found.
            offerDetailsIntent.setAction("com.elvivik.socsav.action.VIEW_OFFER_DETAILS");
            offerDetailsIntent.putExtra("offerId", offer.offerId);
            offerDetailsIntent.putExtra("offerFindingMethod", "scan - suggested offer");
            startActivity(offerDetailsIntent);
        }
    }
}
