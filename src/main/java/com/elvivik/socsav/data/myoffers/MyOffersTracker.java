package com.elvivik.socsav.data.myoffers;

import com.elvivik.socsav.events.BooleanEvent;
import com.elvivik.socsav.flag.BooleanFlag;
import com.elvivik.socsav.events.offer.BarcodeSearchEvent;
import com.elvivik.socsav.events.offer.CategoryOffersEvent;
import com.elvivik.socsav.events.offer.DefaultResponseEvent;
import com.elvivik.socsav.events.offer.ExpiredOffersEvent;
import com.elvivik.socsav.events.offer.MyOffersEvent;
import com.elvivik.socsav.events.offer.OfferListDetailsEvent;
import com.elvivik.socsav.events.offer.OfferResponseEvent;
import com.elvivik.socsav.events.offer.OfferSearchResultsEvent;
import com.elvivik.socsav.events.offer.OfferStringEvent;
import com.elvivik.socsav.events.offer.OfferUserMetaDataEvent;
import com.elvivik.socsav.events.offer.RecommendedOffersEvent;
import com.elvivik.socsav.model.Offer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps track of which offers have been added.  Provides a fast lookup so we don't need to search
 * through MyOffers when this is needed in other parts of the app.
 * <p>
 * The set of added offers is updated from the events that this object subscribes to
 * in the EventBus.
 */
public class MyOffersTracker {

    //Ids of the offers that are currently added.
    private Set<Integer> offerIds = new HashSet<>(50);

    private EventBus eventBus;

    //Set once any update reports that the set of added offers has changed.
    public boolean addedOffersChanged;

    /**
     * Registers with the bus at construction, so handlers can fire before the constructor's caller
     * uses the object.
     */
    public MyOffersTracker(EventBus eventBus) {
        this.eventBus = eventBus;
        eventBus.register(this);
    }

    public final boolean isAdded(Offer offer) {
        return offerIds.contains(offer.offerId);
    }

    /**
     * Posts a BooleanFlag even when nothing changed; the flag carries whether the added set moved.
     */
    public final void updateOffer(Offer offer) {
        final boolean changed = applyOfferChange(offer);
        eventBus.post(new BooleanFlag(changed));
    }

    //Updates the added state of a single offer and reports whether that state changed.
    private boolean applyOfferChange(Offer offer) {
        // Read before the add or remove so the return value reflects a real transition, not the
        // offer's flag.
        final boolean wasAdded = offerIds.contains(offer.offerId);
        if (offer.added) {
            offerIds.add(offer.offerId);
            return !wasAdded; //wasn't added before but is now
        } else {
            offerIds.remove(offer.offerId); //this is a no-op if the offer wasn't added to begin with
            return wasAdded;
        }
    }

    /**
     * Ors every change together, so one changed offer makes the whole batch count as changed. A
     * null or empty list reports false.
     */
    private boolean applyOffers(List<Offer> offers) {
        boolean result = false;
        if (offers != null && !offers.isEmpty()) {
            for (Offer offer : offers) {
                // Uses |= rather than || so every offer is applied, with no short-circuit.
                result |= applyOfferChange(offer);
            }
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfferAdded(OfferResponseEvent event) {
        final boolean changed = applyOfferChange(event.offer);
        eventBus.post(new BooleanFlag(changed));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfferRemoved(OfferUserMetaDataEvent event) {
        final boolean changed = applyOfferChange(event.offer);
        eventBus.post(new BooleanFlag(changed));
    }

    /**
     * Clearing always counts as a change; the flag is posted through the no-argument constructor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllOffersRemoved(DefaultResponseEvent event) {
        offerIds.clear();
        eventBus.post(new BooleanFlag());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarocdeSearchComplete(BarcodeSearchEvent event) {
        boolean changed = false;
        Offer itemDetails = event.response.itemDetails;
        // The scanned item may be absent; suggested offers are still applied.
        if (itemDetails != null) {
            changed |= applyOfferChange(itemDetails);
        }
        changed |= applyOffers(event.response.suggestedOffers);
        eventBus.post(new BooleanFlag(changed));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryOffersRetrieved(CategoryOffersEvent event) {
        final boolean changed = applyOffers(event.offers.offers);
        eventBus.post(new BooleanFlag(changed));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfferListDetailsRetrieved(OfferListDetailsEvent event) {
        final boolean changed = applyOffers(event.details.offers);
        eventBus.post(new BooleanFlag(changed));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendedOffersRetrieved(RecommendedOffersEvent event) {
        final boolean changed = applyOffers(event.response.offers);
        eventBus.post(new BooleanFlag(changed));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchComplete(OfferSearchResultsEvent event) {
        final boolean changed = applyOffers(event.results.offers);
        eventBus.post(new BooleanFlag(changed));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpiredOffersRetrieved(ExpiredOffersEvent event) {
        //Expired offers are dropped from the local set of added offers.
        final List<Offer> offers = event.result.offers;
        if (offers != null && !offers.isEmpty()) {
            for (Offer offer : offers) {
                offerIds.remove(offer.offerId);
            }
        }
        // Reports a change whenever the list is non-empty, even if none of those ids were in the
        // set.
        eventBus.post(new BooleanFlag(offers != null && !offers.isEmpty()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyOffersRetrieved(MyOffersEvent event) {
        //The user's added offers replace the local set entirely.
        offerIds.clear();
        final List<Offer> offers = event.result.offers;
        if (offers != null && !offers.isEmpty()) {
            for (Offer offer : offers) {
                offerIds.add(offer.offerId);
            }
        }
        // A full reload is posted as unchanged even though the set was replaced.
        eventBus.post(new BooleanFlag(false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfferDetailsRetrieved(OfferStringEvent event) {
        final boolean changed = applyOfferChange(event.offer);
        eventBus.post(new BooleanFlag(changed));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(BooleanEvent event) {
        offerIds.clear();
        eventBus.post(new BooleanFlag());
    }

    /**
     * Sticky: once any flag reports true, this stays true. Nothing here resets it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddedOffersUpdated(BooleanFlag event) {
        addedOffersChanged |= event.enabled;
    }

}
