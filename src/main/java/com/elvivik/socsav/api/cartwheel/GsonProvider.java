/*
 * Dagger factory for the Gson that turns API JSON into model and response objects. Each get call
 * builds a new Gson with nineteen type registrations. Twelve response types share the generic
 * ClassDeserializer, each instance constructed with the class it is registered under. Six types
 * (Offer, MyProfileResponse, SearchSuggestionResults, MyMilestonesResult, AccomplishmentsResponse
 * and DpciResponse) get their own deserializers, and Date is handled by DateAdapter. Any type not
 * listed falls back to Gson's default reflective parsing.
 */
package com.elvivik.socsav.api.cartwheel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elvivik.socsav.api.cartwheel.deserializer.AccomplishmentsDeserializer;
import com.elvivik.socsav.api.cartwheel.deserializer.DpciMapDeserializer;
import com.elvivik.socsav.api.cartwheel.deserializer.MilestonesDeserializer;
import com.elvivik.socsav.api.cartwheel.deserializer.MyProfileDeserializer;
import com.elvivik.socsav.api.cartwheel.deserializer.OfferDeserializer;
import com.elvivik.socsav.api.cartwheel.deserializer.SearchSuggestionsDeserializer;
import com.elvivik.socsav.api.cartwheel.deserializer.ClassDeserializer;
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
import com.elvivik.socsav.util.DateAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Date;

public final class GsonProvider implements Factory<Gson> {
  private final CartwheelModule module;

  private GsonProvider(CartwheelModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Builds a fresh Gson on every call. GsonBuilder's create does not yield null, so the check
   * cannot fail.
   */
  @Override
  public Gson get() {
    // registerTypeAdapter matches only the exact declared type. A subclass of a listed class, or a
    // new response type, is therefore parsed reflectively unless it is added here. Registering the
    // same type twice leaves the later adapter in effect, so the order of this chain matters for
    // any duplicate entry.
    return Preconditions.checkNotNull(new GsonBuilder()
        .registerTypeAdapter(CategoryResult.class, new ClassDeserializer(CategoryResult.class))
        .registerTypeAdapter(CategoryOffersResponse.class, new ClassDeserializer(CategoryOffersResponse.class))
        .registerTypeAdapter(Offer.class, new OfferDeserializer())
        .registerTypeAdapter(OfferListDetails.class, new ClassDeserializer(OfferListDetails.class))
        .registerTypeAdapter(FriendDetails.class, new ClassDeserializer(FriendDetails.class))
        .registerTypeAdapter(BarcodeSearchResponse.class, new ClassDeserializer(BarcodeSearchResponse.class))
        .registerTypeAdapter(FriendsResponse.class, new ClassDeserializer(FriendsResponse.class))
        .registerTypeAdapter(NewsItemsResult.class, new ClassDeserializer(NewsItemsResult.class))
        .registerTypeAdapter(OfferDetailsResponse.class, new ClassDeserializer(OfferDetailsResponse.class))
        .registerTypeAdapter(MyOffersResult.class, new ClassDeserializer(MyOffersResult.class))
        .registerTypeAdapter(MyProfileResponse.class, new MyProfileDeserializer())
        .registerTypeAdapter(OfferSearchResults.class, new ClassDeserializer(OfferSearchResults.class))
        .registerTypeAdapter(SearchSuggestionResults.class, new SearchSuggestionsDeserializer())
        .registerTypeAdapter(RecommendedOffersResponse.class, new ClassDeserializer(RecommendedOffersResponse.class))
        .registerTypeAdapter(MyMilestonesResult.class, new MilestonesDeserializer())
        .registerTypeAdapter(AccomplishmentsResponse.class, new AccomplishmentsDeserializer())
        .registerTypeAdapter(ExpiredOffersResult.class, new ClassDeserializer(ExpiredOffersResult.class))
        .registerTypeAdapter(Date.class, new DateAdapter())
        .registerTypeAdapter(DpciResponse.class, new DpciMapDeserializer())
        .create(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each factory, and each get on it, produces a separate Gson, since nothing here caches the
   * result.
   */
  public static Factory<Gson> create(CartwheelModule module) {
    return new GsonProvider(module);
  }
}
