package com.elvivik.socsav.api.cartwheel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elvivik.socsav.api.cartwheel.adapters.AccomplishmentsAdapter;
import com.elvivik.socsav.api.cartwheel.adapters.DpciAdapter;
import com.elvivik.socsav.api.cartwheel.adapters.MyMilestonesAdapter;
import com.elvivik.socsav.api.cartwheel.adapters.MyProfileAdapter;
import com.elvivik.socsav.api.cartwheel.adapters.OfferAdapter;
import com.elvivik.socsav.api.cartwheel.adapters.SearchSuggestionsAdapter;
import com.elvivik.socsav.api.cartwheel.adapters.TypedResponseAdapter;
import com.elvivik.socsav.api.cartwheel.response.AccomplishmentsResponse;
import com.elvivik.socsav.api.cartwheel.response.DpciResponse;
import com.elvivik.socsav.api.cartwheel.response.MyProfileResponse;
import com.elvivik.socsav.api.cartwheel.response.OfferDetailsResponse;
import com.elvivik.socsav.model.BarcodeSearchResponse;
import com.elvivik.socsav.model.CategoryOffersResponse;
import com.elvivik.socsav.model.CategoryResult;
import com.elvivik.socsav.model.ExpiredOffersResult;
import com.elvivik.socsav.model.FriendDetails;
import com.elvivik.socsav.model.FriendsResponse;
import com.elvivik.socsav.model.MyMilestonesResult;
import com.elvivik.socsav.model.MyOffersResult;
import com.elvivik.socsav.model.NewsItemsResult;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.OfferListDetails;
import com.elvivik.socsav.model.OfferSearchResults;
import com.elvivik.socsav.model.RecommendedOffersResponse;
import com.elvivik.socsav.model.SearchSuggestionResults;
import com.elvivik.socsav.util.DateTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Date;

/**
 * Builds the Gson used to parse Cartwheel responses, with one adapter per listed response type.
 */
public final class GsonProvider implements Factory<Gson> {
  private final CartwheelModule module;

  private GsonProvider(CartwheelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    // Most response types share TypedResponseAdapter, which is given the target class. Offer,
    // MyProfileResponse, SearchSuggestionResults, MyMilestonesResult, AccomplishmentsResponse and
    // DpciResponse use their own adapters. Date values go through DateTypeAdapter. A type that is
    // not listed falls back to Gson's default reflection, so a new response type that needs this
    // handling has to be added here.
    return Preconditions.checkNotNull(new GsonBuilder()
        .a(CategoryResult.class, new TypedResponseAdapter(CategoryResult.class))
        .a(CategoryOffersResponse.class, new TypedResponseAdapter(CategoryOffersResponse.class))
        .a(Offer.class, new OfferAdapter())
        .a(OfferListDetails.class, new TypedResponseAdapter(OfferListDetails.class))
        .a(FriendDetails.class, new TypedResponseAdapter(FriendDetails.class))
        .a(BarcodeSearchResponse.class, new TypedResponseAdapter(BarcodeSearchResponse.class))
        .a(FriendsResponse.class, new TypedResponseAdapter(FriendsResponse.class))
        .a(NewsItemsResult.class, new TypedResponseAdapter(NewsItemsResult.class))
        .a(OfferDetailsResponse.class, new TypedResponseAdapter(OfferDetailsResponse.class))
        .a(MyOffersResult.class, new TypedResponseAdapter(MyOffersResult.class))
        .a(MyProfileResponse.class, new MyProfileAdapter())
        .a(OfferSearchResults.class, new TypedResponseAdapter(OfferSearchResults.class))
        .a(SearchSuggestionResults.class, new SearchSuggestionsAdapter())
        .a(RecommendedOffersResponse.class, new TypedResponseAdapter(RecommendedOffersResponse.class))
        .a(MyMilestonesResult.class, new MyMilestonesAdapter())
        .a(AccomplishmentsResponse.class, new AccomplishmentsAdapter())
        .a(ExpiredOffersResult.class, new TypedResponseAdapter(ExpiredOffersResult.class))
        .a(Date.class, new DateTypeAdapter())
        .a(DpciResponse.class, new DpciAdapter())
        .create(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(CartwheelModule module) {
    return new GsonProvider(module);
  }
}
