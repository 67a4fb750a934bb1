package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.request.AddOfferRequestBody;
import com.elvivik.socsav.api.cartwheel.request.DpciRequest;
import com.elvivik.socsav.api.cartwheel.request.FacebookLoginRequestBody;
import com.elvivik.socsav.api.cartwheel.request.GoogleLoginRequestBody;
import com.elvivik.socsav.api.cartwheel.request.InitEventsRequestBody;
import com.elvivik.socsav.api.cartwheel.request.MergeRequestBody;
import com.elvivik.socsav.api.cartwheel.request.RemoveAccountRequestBody;
import com.elvivik.socsav.api.cartwheel.request.ResetPasswordRequestBody;
import com.elvivik.socsav.api.cartwheel.request.ScanReceiptRequestBody;
import com.elvivik.socsav.api.cartwheel.request.SelectRewardRequestBody;
import com.elvivik.socsav.api.cartwheel.request.TargetCreateRequestBody;
import com.elvivik.socsav.api.cartwheel.request.TargetLoginRequestBody;
import com.elvivik.socsav.api.cartwheel.request.UpdateProfileRequestBody;
import com.elvivik.socsav.api.cartwheel.request.ValidateMergeRequestBody;
import com.elvivik.socsav.api.cartwheel.response.AccomplishmentsResponse;
import com.elvivik.socsav.api.cartwheel.response.AddOfferResponse;
import com.elvivik.socsav.api.cartwheel.response.DpciResponse;
import com.elvivik.socsav.api.cartwheel.response.LoginResponse;
import com.elvivik.socsav.api.cartwheel.response.MyProfileResponse;
import com.elvivik.socsav.api.cartwheel.response.OfferDetailsResponse;
import com.elvivik.socsav.api.cartwheel.response.RemoveAccountResponse;
import com.elvivik.socsav.api.cartwheel.response.RemoveOfferResponse;
import com.elvivik.socsav.api.cartwheel.response.ScanReceiptResponse;
import com.elvivik.socsav.api.cartwheel.response.SelectRewardResponse;
import com.elvivik.socsav.api.cartwheel.response.UpdateProfileResponse;
import com.elvivik.socsav.model.BarcodeSearchResponse;
import com.elvivik.socsav.model.CategoryOffersResponse;
import com.elvivik.socsav.model.CategoryResult;
import com.elvivik.socsav.model.CheckoutProfile;
import com.elvivik.socsav.model.ExpiredOffersResult;
import com.elvivik.socsav.model.FriendDetails;
import com.elvivik.socsav.model.FriendsResponse;
import com.elvivik.socsav.model.HelpQuestion;
import com.elvivik.socsav.model.InitEventsResponse;
import com.elvivik.socsav.model.MergeSignInResult;
import com.elvivik.socsav.model.Milestone;
import com.elvivik.socsav.model.MyMilestonesResult;
import com.elvivik.socsav.model.MyOffersResult;
import com.elvivik.socsav.model.NewsItemsResult;
import com.elvivik.socsav.model.OfferList;
import com.elvivik.socsav.model.OfferListDetails;
import com.elvivik.socsav.model.OfferSearchResults;
import com.elvivik.socsav.model.RecommendedOffersResponse;
import com.elvivik.socsav.model.ResetPasswordResponse;
import com.elvivik.socsav.model.RewardsCatalog;
import com.elvivik.socsav.model.SearchSuggestionResults;
import com.elvivik.socsav.model.SignUpTargetResponse;
import com.elvivik.socsav.model.UserPerksProfile;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * Retrofit definitions for the API
 */
public interface CartwheelApi {

    /**
     * Gets a fresh accomplishments result
     *
     * @param since - optional date to get only accomplishments since that date.
     */
    @GET("myProfile/accomplishments")
    Call<AccomplishmentsResponse> getAccomplishments(
            @Query("since") String since);

    /**
     * Gets all offers
     */
    @GET("offers?parentCategoryId=null&isLeaf=null")
    Call<CategoryOffersResponse> getAllOffers(@QueryMap java.util.Map<String, String> params);

    /**
     * Gets the category list
     */
    @GET("categories")
    Call<CategoryResult> getCategories();

    /**
     * Gets the offers for the category
     *
     */
    @GET("categories/{categoryId}/offers")
    Call<CategoryOffersResponse> getCategoryOffers(
            @Path("categoryId") String categoryId,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("sort") String sort);

    /**
     * Gets the rewards checkout profile
     */
    @GET("myProfile/rewards/checkout")
    Call<CheckoutProfile> getCheckoutProfile();

    /**
     * Gets a list of featured collection
     *
     * @param limit - max number of collection
     */
    @GET("lists/featured")
    Call<List<OfferList>> getCollections(
            @Query("limit") Integer limit);

    /**
     * Gets a single collection
     *
     * @param listId - id of the list to fetch
     */
    @GET("lists/{offerListId}")
    Call<OfferListDetails> getCollection(
            @Path("offerListId") String listId);

    /**
     * Gets a list of help questions
     */
    @GET("help")
    Call<List<HelpQuestion>> getHelpQuestions();

    /**
     * Gets a user's friends
     *
     * @return an object containing a list of friends
     */
    @GET("myProfile/friends")
    Call<FriendsResponse> getMyFriends();

    /**
     * Gets a user's milestones
     */
    @GET("myProfile/milestones")
    Call<MyMilestonesResult> getMilestones();

    /**
     * Gets a milestone by ID
     */
    @GET("myProfile/milestones/{badgeId}")
    Call<Milestone> getBadge(
            @Path("badgeId") String id);

    /**
     * Using a barcode number as an ID
     *
     */
    @GET("offers/itemSearch?itemType=UPC")
    Call<BarcodeSearchResponse> getOfferByBarcode(
            @Query("itemId") String upc);

    /**
     * Gets the current news items for the user
     *
     * @param params request params
     */
    @GET("myProfile/newsItems")
    Call<NewsItemsResult> getMyNewsItems(@QueryMap java.util.Map<String, String> params);

    /**
     * Gets saved offers.
     *
     * @param limit - an optional page limit
     */
    @GET("myProfile/offers")
    Call<MyOffersResult> getMyOffers(
            @Query("limit") Integer limit);

    /**
     * Gets the details of the current user.
     */
    @GET("myProfile")
    Call<MyProfileResponse> getMyProfile();

    /**
     * Gets the details of an offer
     *
     * @param offerId - The offer ID for the given offer.
     */
    @GET("offers/{offerId}")
    Call<OfferDetailsResponse> getOffer(
            @Path("offerId") String offerId);

    /**
     * Gets a user's points so far
     */
    @GET("myProfile/rewards/points")
    Call<UserPerksProfile> getPerksProfile();

    /**
     * Gets recommended Offers for the current user
     */
    @GET("offers/recommended")
    Call<RecommendedOffersResponse> getRecommendedOffers();

    /**
     * Gets the user rewards catalog
     */
    @GET("myProfile/rewards/catalog")
    Call<RewardsCatalog> getRewardsCatalog();

    /**
     * Gets the details of a friend
     */
    @GET("friends/{friendId}")
    Call<FriendDetails> getFriendDetails(
            @Path("friendId") String friendId);

    /**
     * Gets search suggestions
     *
     */
    @GET("offers/searchSuggest")
    Observable<SearchSuggestionResults> getSearchSuggestions(
            @Query("q") String query);

    /**
     * Gets DPCIs for the request
     *
     */
    @POST("offers/dpci")
    Observable<DpciResponse> getDpcis(
            @Body DpciRequest request);

    /**
     * Adds an offer
     *
     */
    @POST("myProfile/offers/{offerId}")
    Call<AddOfferResponse> addOffer(
            @Path("offerId") int offerId,
            @Body AddOfferRequestBody request);

    /**
     * Sends the init events
     */
    @POST("initEvents")
    Call<InitEventsResponse> initEvents(
            @Body InitEventsRequestBody request);

    /**
     * Removes an offer
     *
     * @param offerId - the offer ID
     */
    @DELETE("myProfile/offers/{offerId}")
    Call<RemoveOfferResponse> removeOffer(
            @Path("offerId") int offerId);

    @DELETE("myProfile/offers/expired")
    Call<ExpiredOffersResult> getMyExpiredOffers();


    /**
     * Signs into the API from a login request
     */

    @POST("signIn")
    Call<LoginResponse> login(
            @Body FacebookLoginRequestBody body);

    /**
     * Signs into the API from a login request
     */

    @POST("signIn")
    Call<LoginResponse> login(
            @Body TargetLoginRequestBody body);

    /**
     * Signs into the API from a login request
     */

    @POST("signIn")
    Call<LoginResponse> login(
            @Body GoogleLoginRequestBody body);

    /**
     * Merges an account
     */
    @POST("mergeAccount")
    Call<MyProfileResponse> mergeAccount(
            @Body MergeRequestBody request);

    /**
     * Removes the user's account
     */
    @POST("removeAccount")
    Call<RemoveAccountResponse> removeAccount(
            @Body RemoveAccountRequestBody request);

    /**
     * Resets the user's password
     */
    @POST("resetPassword")
    Call<ResetPasswordResponse> resetPassword(
            @Body ResetPasswordRequestBody request);

    /**
     * Scans a receipt
     */
    @POST("myProfile/rewards/scanreceipt")
    Call<ScanReceiptResponse> scanReceipt(
            @Body ScanReceiptRequestBody request);

    /**
     * This map overload and the typed search below hit the same endpoint; the map gives full
     * control over the query.
     */
    @GET("offers/search")
    Call<OfferSearchResults> search(@QueryMap java.util.Map<String, String> params);

    /**
     * Search offers
     *
     */
    @GET("offers/search")
    Call<OfferSearchResults> search(
            @Query("q") String q,
            @Query("limit") Integer limit,
            @Query("offset") Integer offset,
            @Query("sort") String sort);

    /**
     * Selects a reward.
     */
    @POST("myProfile/rewards/select")
    Call<SelectRewardResponse> selectReward(
            @Body SelectRewardRequestBody request);

    /**
     * Signs out of the API
     */
    @GET("inValidate")
    Call<Void> signout();

    /**
     * Creates an account.
     */
    @POST("signUpTarget")
    Call<SignUpTargetResponse> createTargetAccount(
            @Body TargetCreateRequestBody request);

    /**
     * Updates the user profile
     */
    @POST("myProfile")
    Call<UpdateProfileResponse> updateProfile(
            @Body UpdateProfileRequestBody request);

    /**
     * Validates a merge
     */
    @POST("mergeSignIn")
    Call<MergeSignInResult> validateMerge(
            @Body ValidateMergeRequestBody request);

}
