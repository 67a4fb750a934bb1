/*
 * Exercises CartwheelRequests, as taken from the app component, against the stub server, checking
 * both the server's state and what reaches the app's event bus. Each request returns an id, and
 * await drives the main looper until a response event whose timestamp equals that id is posted.
 * run wraps a screen's task in a SessionLoadTask under a random id. Before each test the stub,
 * AuthManager and the Model are reset and the Events collector is registered on the bus; tearDown
 * unregisters it. Several tests sign in first because the server answers some calls only for a
 * signed-in session.
 */
package com.elvivik.socsav.api.cartwheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvivik.socsav.AppComponent;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.calls.CreateTargetAccountCall;
import com.elvivik.socsav.api.cartwheel.request.DpciRequest;
import com.elvivik.socsav.api.cartwheel.request.MergeRequestBody;
import com.elvivik.socsav.api.cartwheel.request.RemoveAccountRequestBody;
import com.elvivik.socsav.api.cartwheel.request.ResetPasswordRequestBody;
import com.elvivik.socsav.api.cartwheel.request.ScanReceiptRequestBody;
import com.elvivik.socsav.api.cartwheel.request.SelectRewardRequestBody;
import com.elvivik.socsav.api.cartwheel.request.UpdateProfileRequestBody;
import com.elvivik.socsav.events.offer.AccomplishmentsResponseEvent;
import com.elvivik.socsav.events.offer.BarcodeSearchEvent;
import com.elvivik.socsav.events.offer.CheckoutProfileEvent;
import com.elvivik.socsav.events.offer.ExpiredOffersEvent;
import com.elvivik.socsav.events.offer.FriendsEvent;
import com.elvivik.socsav.events.offer.InitEventsEvent;
import com.elvivik.socsav.events.offer.LoginEvent;
import com.elvivik.socsav.events.offer.MergeSignInEvent;
import com.elvivik.socsav.events.offer.MyMilestonesEvent;
import com.elvivik.socsav.events.offer.NewsItemsEvent;
import com.elvivik.socsav.events.offer.OfferListDetailsEvent;
import com.elvivik.socsav.events.offer.OfferListResultEvent;
import com.elvivik.socsav.events.offer.RecommendedOffersEvent;
import com.elvivik.socsav.events.offer.RemoveAccountResponseEvent;
import com.elvivik.socsav.events.offer.ResetPasswordEvent;
import com.elvivik.socsav.events.offer.RewardsCatalogEvent;
import com.elvivik.socsav.events.offer.ScanReceiptEvent;
import com.elvivik.socsav.events.offer.SelectRewardEvent;
import com.elvivik.socsav.events.offer.SignInEvent;
import com.elvivik.socsav.events.offer.StringPairEvent;
import com.elvivik.socsav.events.offer.StringResponseEvent;
import com.elvivik.socsav.events.offer.UserPerksProfileEvent;
import com.elvivik.socsav.events.offer.UserStatusEvent;
import com.elvivik.socsav.events.offer.UserStatusLoadEvent;
import com.elvivik.socsav.model.HelpQuestion;
import com.elvivik.socsav.model.MergeSignInResult;
import com.facebook.AccessToken;
import com.elvivik.socsav.api.cartwheel.request.TargetCreateRequestBody;
import com.elvivik.socsav.api.cartwheel.request.TargetLoginRequestBody;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadTask;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.events.offer.CategoryOffersEvent;
import com.elvivik.socsav.events.offer.CategoryResultEvent;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.GenericResponseEvent;
import com.elvivik.socsav.events.offer.LoginResponseEvent;
import com.elvivik.socsav.events.offer.MyOffersEvent;
import com.elvivik.socsav.events.offer.OfferResponseEvent;
import com.elvivik.socsav.events.offer.OfferSearchResultsEvent;
import com.elvivik.socsav.events.offer.OfferStringEvent;
import com.elvivik.socsav.events.offer.OfferUserMetaDataEvent;
import com.elvivik.socsav.events.offer.ResponseEvent;
import com.elvivik.socsav.events.offer.SignUpTargetEvent;
import com.elvivik.socsav.events.offer.UserStatusUpdateEvent;
import com.elvivik.socsav.events.offer.VoidResponseEvent;
import com.elvivik.socsav.model.Category;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.SortOption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.LongFunction;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubserver.StubServer;

/** Requests as the screens make them, through the component's CartwheelRequests, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class CartwheelRequestsTest {
    /**
     * JUnit creates a fresh instance for each test method, so this collector never carries events
     * over from another test.
     */
    private final Events events = new Events();
    private StubServer server;
    private AppComponent component;
    private CartwheelRequests requests;

    /** Every response event and the auth-failure event posted on the app's bus. */
    public static final class Events {
        /**
         * A copy-on-write list lets await iterate over it while the bus adds events, without a
         * ConcurrentModificationException.
         */
        final List<Object> got = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onResponse(ResponseEvent event) {
            got.add(event);
        }

        @Subscribe
        public void onAuthFailed(VoidResponseEvent event) {
            got.add(event);
        }
    }

    @Before
    public void setUp() {
        // Resets the stub's accounts and lists, then the signed-in session, then the cached model,
        // so no test sees another test's account, offers or categories.
        server = StubServer.start();
        server.reset();
        AuthManager.reset();
        Model.getInstance().clear();
        component = SocialSavingsApplication.getAppComponent();
        requests = component.cartwheelRequests();
        // The bus belongs to the shared app component, so this registration must be undone in
        // tearDown.
        component.eventBus().register(events);
    }

    @After
    public void tearDown() {
        component.eventBus().unregister(events);
    }

    /** Runs the main looper until an event of this type (and request id, unless 0) is posted. */
    private <T> T await(Class<T> type, long id) {
        // Ten-second limit; each pass idles the main looper to deliver posted results, scans every
        // collected event, then sleeps 10 ms.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object e : events.got) {
                // A ResponseEvent's timestamp carries the request id; id 0 matches the first event
                // of the type. The cast runs only for a non-zero id, so types that are not
                // ResponseEvent must be awaited with 0.
                if (type.isInstance(e) && (id == 0 || ((ResponseEvent) e).getTimestamp() == id)) {
                    return type.cast(e);
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Interruption becomes an assertion failure so the test stops instead of waiting
                // on.
                throw new AssertionError(e);
            }
        }
        // The message lists everything that was received, which shows what arrived instead of the
        // awaited event.
        throw new AssertionError("no " + type.getSimpleName() + " posted; got " + events.got);
    }

    /** Starts a screen's task the way the screens do: behind a session load, under a fresh id. */
    private long run(LongFunction<SessionLoadListener> task) {
        // A random 64-bit id keeps this task's event apart from the others posted during the test.
        long id = UUID.randomUUID().getLeastSignificantBits();
        // The task is built around the id and started behind a session load, as the screens start
        // theirs.
        new SessionLoadTask(task.apply(id)).execute();
        return id;
    }

    private void signIn() {
        // loginTarget returns the id under which its LoginResponseEvent is posted.
        await(LoginResponseEvent.class, requests.loginTarget(new TargetLoginRequestBody("demo@example.com", "demo1234")));
    }

    @Test
    public void signInStoresTheTokenAndSendsItOnTheNextCall() {
        signIn();
        AuthManager session = AuthManager.getInstance();
        String userId = server.user("demo@example.com").id;
        // After sign-in the cached token equals the stub user's id, and the login type and token
        // are saved to preferences.
        assertEquals(userId, session.cachedToken);
        assertNotNull(session.tgtToken);
        PreferenceHelper prefs = new PreferenceHelper(SocialSavingsApplication.getAppContext());
        assertEquals("TGT", prefs.getString(PreferenceHelper.loginTypeKey));
        assertEquals(session.tgtToken, prefs.getString(PreferenceHelper.tgtAuthTokenKey));

        // the profile is served only to the signed-in session
        UserStatusUpdateEvent profile = await(UserStatusUpdateEvent.class, requests.fetchCheckoutProfile());
        // The profile's barcode id is compared with the stub's user record and then with its saved
        // copy in preferences.
        assertEquals(server.user("demo@example.com").barcodeId, profile.status.barcodeId);
        assertEquals(profile.status.barcodeId, prefs.getString(PreferenceHelper.barcodeNumberKey));

        // signing out ends that session on the server
        assertEquals(200, await(GenericResponseEvent.class, run(id -> new SignoutCall(requests, id))).statusCode);
        assertEquals(401, await(ErrorEvent.class, requests.getMyOffers(true)).statusCode);
    }

    @Test
    public void aRefusedCallPostsTheAuthFailureAndItsErrorBody() {
        // With no sign-in the call is refused; the message names the request and the error body is
        // parsed into errorResponse.
        ErrorEvent noSession = await(ErrorEvent.class, requests.getMyOffers(true));
        assertEquals(401, noSession.statusCode);
        assertEquals("com.elvivik.socsav.getMyOffers", noSession.message);
        assertEquals("NA1001", noSession.errorResponse.errorCode);
        // Waits for the auth-failure event with id 0, since a VoidResponseEvent is not matched by
        // request id.
        await(VoidResponseEvent.class, 0);

        // A wrong password also yields an ErrorEvent, with its own error code and a user-facing
        // message.
        ErrorEvent badPassword = await(ErrorEvent.class, requests.loginTarget(new TargetLoginRequestBody("demo@example.com", "wrong")));
        assertEquals("com.elvivik.socsav.targetLogin", badPassword.message);
        assertEquals("NA1024", badPassword.errorResponse.errorCode);
        assertEquals("The email or password you entered is incorrect.", badPassword.errorResponse.errorMessage);
    }

    @Test
    public void categoriesAndACategorysOffersPageByPage() {
        List<Category> categories = await(CategoryResultEvent.class, requests.refreshPerks()).result.categories;
        assertEquals("grocery", categories.get(0).categoryId);
        assertTrue(categories.get(0).isL1);
        // Identity, not equality: the model holds the very list instance that the event delivered.
        assertTrue(Model.getInstance().getCategories().categories == categories);

        // Two pages of two offers each, at offset 0 and then offset 2; their first offers must
        // differ.
        CategoryOffersEvent first = await(CategoryOffersEvent.class, run(id -> new CategoryOffersTask(requests, "grocery", 0, 2, SortOption.SORT_TYPE_TRENDING, id)));
        CategoryOffersEvent second = await(CategoryOffersEvent.class, run(id -> new CategoryOffersTask(requests, "grocery", 2, 2, SortOption.SORT_TYPE_TRENDING, id)));
        assertEquals(2, first.offers.offers.size());
        assertEquals(2, second.offers.offers.size());
        assertFalse(first.offers.offers.get(0).offerId == second.offers.offers.get(0).offerId);
        assertEquals("grocery", first.offers.meta.category.categoryId);
        // The stub's request log must contain the second page's exact path and query, showing that
        // offset, limit and sort reach the URL.
        String paged = "GET /api/v6/categories/grocery/offers?offset=2&limit=2&sort=" + SortOption.SORT_TYPE_TRENDING;
        assertTrue(server.requests().toString(), server.requests().toString().contains(paged));
    }

    @Test
    public void searchFindsOffersAndSignUpAddsAndRemovesOne() {
        Map<String, String> query = new HashMap<>();
        query.put("q", "chips");
        List<Offer> found = await(OfferSearchResultsEvent.class, requests.searchOffers(query)).results.offers;
        assertEquals(1001, found.get(0).offerId);

        // Sign-up is not wrapped in a task; the create call is enqueued directly with its callback
        // under a fresh id and awaited by that id.
        long signUp = UUID.randomUUID().getLeastSignificantBits();
        requests.api.createTargetAccount(new TargetCreateRequestBody("Test", "Shopper", "new@example.com", "secret123", "secret123"))
                .enqueue(new CreateTargetAccountCall(signUp, requests.context));
        await(SignUpTargetEvent.class, signUp);
        // Creating the account also signs in: the cached token becomes the new user's id.
        assertEquals(server.user("new@example.com").id, AuthManager.getInstance().cachedToken);

        // The offer is fetched by id first, so addOffer receives a full Offer built by the app.
        Offer offer = await(OfferStringEvent.class, run(id -> new OfferByIdTask(requests, "1001", id))).offer;
        Offer added = await(OfferResponseEvent.class, requests.addOffer(offer, false)).offer;
        assertEquals(1001, added.offerId);
        // Passing true makes getMyOffers ask the server rather than the model.
        List<Offer> mine = await(MyOffersEvent.class, requests.getMyOffers(true)).result.offers;
        // the free spots come as "offerSlot" entries and are dropped from the list
        assertEquals(1, mine.size());
        assertEquals(1001, mine.get(0).offerId);
        // The stub's record of the user's list holds the one added offer.
        assertEquals(1, server.user("new@example.com").list.size());
        // a fresh list is served from the model, on the same bus the screens listen to
        assertTrue(await(MyOffersEvent.class, requests.getMyOffers(false)).result.offers == mine);

        // Removing the offer posts OfferUserMetaDataEvent and empties the server-side list.
        await(OfferUserMetaDataEvent.class, requests.removeOffer(added));
        assertEquals(new ArrayList<Integer>(), server.user("new@example.com").list);
    }

    @Test
    public void collectionsRecommendationsABarcodeAndHelpAsAGuest() {
        // No sign-in here; the collections call fills the model with three collections.
        await(OfferListResultEvent.class, run(id -> new CollectionsCall(requests, id)));
        assertEquals(3, Model.getInstance().getCollectionList().size());
        OfferListDetailsEvent collection = await(OfferListDetailsEvent.class, run(id -> new CollectionCall(requests, "501", id)));
        assertEquals(4, collection.details.offers.size());
        // The model remembers that collection 501 has been loaded.
        assertTrue(Model.getInstance().hasLoadedCollection("501"));

        assertFalse(await(RecommendedOffersEvent.class, run(id -> new RecommendedOffersTask(requests, id))).response.offers.isEmpty());
        assertFalse(await(CategoryOffersEvent.class, run(id -> new AllOffersCall(requests, new HashMap<String, String>(), id))).offers.offers.isEmpty());

        BarcodeSearchEvent scanned = await(BarcodeSearchEvent.class, run(id -> new BarcodeSearchTask(requests, "012345000010", id)));
        assertTrue(scanned.response.offerExists);
        assertEquals(1001, scanned.response.itemDetails.offerId);

        // These two API calls return RxJava observables read synchronously with
        // toBlocking().single(), so the bus is not involved.
        assertTrue(requests.api.getSearchSuggestions("crunch").toBlocking().single().suggestions.contains("Crunchwell"));
        // Asks for the DPCIs of offer 1001 at store 1375 and checks the first entry of that
        // offer's array.
        assertEquals("071-02-0101", requests.api.getDpcis(new DpciRequest(Arrays.asList("1001"), "1375")).toBlocking().single().getDpcisByOfferId().get("1001")[0]);

        final List<HelpQuestion> help = new ArrayList<>();
        // The help task reports through a Retrofit callback rather than the bus, so the answers
        // are gathered in a list; onFailure leaves the list empty and the assertion below then
        // fails.
        run(id -> new GetHelpQuestionsTask(requests, new Callback<List<HelpQuestion>>() {
            @Override
            public void onResponse(Call<List<HelpQuestion>> call, Response<List<HelpQuestion>> response) {
                help.addAll(response.body());
            }

            @Override
            public void onFailure(Call<List<HelpQuestion>> call, Throwable t) {
            }
        }));
        // Spins the main looper for up to ten seconds until the callback has filled the list.
        long end = System.currentTimeMillis() + 10000;
        while (help.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(help.isEmpty());
    }

    @Test
    public void friendsNewsBadgesAndAccomplishmentsOfASignedInUser() {
        // Signing in and loading the checkout profile come before the social calls.
        signIn();
        await(UserStatusUpdateEvent.class, requests.fetchCheckoutProfile());
        await(FriendsEvent.class, run(id -> new FriendsTask(requests, id)));
        assertEquals(4, Model.getInstance().getMySortedFriends().size());
        // The friend-details event carries back the friend id that was asked for.
        assertEquals("f-ana", await(StringPairEvent.class, run(id -> new FriendDetailsCall(requests, "f-ana", id))).value);
        await(NewsItemsEvent.class, run(id -> new NewsItemsTask(requests, new HashMap<String, String>(), id)));
        assertNotNull(Model.getInstance().getMyNewsItems().newsItems);
        await(MyMilestonesEvent.class, run(id -> new MilestonesTask(requests, id)));
        assertFalse(Model.getInstance().getMilestones().milestones.isEmpty());
        await(StringResponseEvent.class, run(id -> new BadgeTask(requests, "joined", id)));
        // A successful badge call records the badge id in the model.
        assertTrue(Model.getInstance().hasBadgeId("joined"));
        // Runs with a null argument; success saves a last-poll time above 0 in preferences, 0
        // being the default when the key is absent.
        await(AccomplishmentsResponseEvent.class, run(id -> new AccomplishmentsTask(requests, null, id)));
        assertTrue(new PreferenceHelper(SocialSavingsApplication.getAppContext()).getLong(PreferenceHelper.accomplishmentsLastPollTimeKey, 0) > 0);
    }

    @Test
    public void pointsPerksReceiptsAndCheckoutOfASignedInUser() {
        signIn();
        // fetchCollections posts the perks profile, in which the signed-in stub user has 120
        // points.
        assertEquals(120, await(UserPerksProfileEvent.class, requests.fetchCollections()).profile.getCurrentPoints());
        assertFalse(await(RewardsCatalogEvent.class, run(id -> new RewardsCatalogCall(requests, id))).catalog.getCatalog().isEmpty());
        assertNotNull(await(SelectRewardEvent.class, run(id -> new SelectRewardCall(requests, new SelectRewardRequestBody(301), id))).response.message);
        // The checkout profile carries exactly one certificate.
        assertEquals(1, await(CheckoutProfileEvent.class, run(id -> new CheckoutProfileCall(requests, id))).profile.getCertificates().size());
        assertEquals("Receipt scanned", await(ScanReceiptEvent.class, run(id -> new ScanReceiptCall(requests, new ScanReceiptRequestBody("T-1"), id))).response.header);
    }

    @Test
    public void accountUpkeepOfASignedInUser() {
        signIn();
        // removeExpiredOffers posts InitEventsEvent and leaves the model authenticated.
        await(InitEventsEvent.class, requests.removeExpiredOffers());
        assertTrue(Model.getInstance().isAuthenticated());
        await(ExpiredOffersEvent.class, requests.fetchRewardsCatalog());
        // The rewards enrollment set through the builder is echoed back in the returned user
        // status.
        assertTrue(await(UserStatusEvent.class, requests.updateProfile(new UpdateProfileRequestBody.Builder().enrollRewards(true).build())).userStatus.rewardsEnrolled);
        assertNotNull(await(ResetPasswordEvent.class, run(id -> new ResetPasswordTask(requests, new ResetPasswordRequestBody("demo@example.com"), id))).response);

        // validateMerge returns a merge id and access token, which the merge task sends back; the
        // account is then removed with the same FB id and token.
        MergeSignInResult merge = await(MergeSignInEvent.class, requests.validateMerge("FB", null, null, "fb-42", "fb-token")).result;
        await(UserStatusLoadEvent.class, run(id -> new MergeAccountTask(requests, new MergeRequestBody("FB", merge.id, merge.accessToken), id)));
        await(RemoveAccountResponseEvent.class, run(id -> new RemoveAccountTask(requests, new RemoveAccountRequestBody("fb-42", "fb-token", "FB"), id)));
    }

    @Test
    public void googleAndFacebookSignInsStoreTheirLoginType() {
        AuthManager session = AuthManager.getInstance();
        // Google sign-in reads its tokens from the session, so they are set here by hand first.
        session.sessionToken = "ggl-7";
        session.googleToken = "ya29.token";
        await(SignInEvent.class, requests.loginGoogle());
        PreferenceHelper prefs = new PreferenceHelper(SocialSavingsApplication.getAppContext());
        assertEquals("GGL", prefs.getString(PreferenceHelper.loginTypeKey));
        // After Google sign-in the saved Google user id equals the session's merge token.
        assertEquals(session.mergeToken, prefs.getString(PreferenceHelper.googleUserIdKey));

        // signed out, then into Facebook; the profile look-up would give the Facebook user id
        AuthManager.reset();
        // Installs a current access token whose user id is fb-9, matching the facebookId set on
        // the session below.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "100000000000001", "fb-9", null, null, null, null, null));
        session.facebookId = "fb-9";
        await(LoginEvent.class, requests.loginFacebook());
        assertEquals("FB", prefs.getString(PreferenceHelper.loginTypeKey));
        // Only the presence of the saved Facebook user id is checked, not its value.
        assertNotNull(prefs.getString(PreferenceHelper.fbUserIdKey));
    }
}
