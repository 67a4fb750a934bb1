/*
 * Drives DeepLinkParser.parse with VIEW intents, built from paths on the app's deep-link host, and
 * with SEND intents that carry a link as text. It checks the link class, its tab, and the ids,
 * term and sort each link extracts. Before each test, setUp narrows the static
 * DeepLinkParser.allowedHosts to the single host from resources, so the host check is in force and
 * any other host yields null.
 */
package com.elvivik.socsav.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.SortOption;
import com.elvivik.socsav.navigation.MainTab;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeepLinkParserTest {
    private String host;

    @Before
    public void setUp() {
        host = RuntimeEnvironment.getApplication().getString(R.string.deep_link_host);
        // allowedHosts is static, so this value stays set for any later test in the same process.
        DeepLinkParser.allowedHosts = Collections.singleton(host);
    }

    private DeepLink parse(String path) {
        // An empty path gives the bare host URL, which must map to the home link.
        return DeepLinkParser.parse(new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + host + path)));
    }

    private void assertLink(String path, Class<?> type, MainTab tab) {
        DeepLink link = parse(path);
        // The path is passed as the message, so a failing case names itself.
        assertEquals(path, type, link.getClass());
        assertEquals(path, tab, link.getDestination());
    }

    @Test
    public void eachLinkFormOpensItsTab() {
        assertLink("", HomeDeepLink.class, MainTab.OFFERS);
        assertLink("/settings", SettingsDeepLink.class, MainTab.PROFILE);
        assertLink("/settings/accounts", AccountsDeepLink.class, MainTab.PROFILE);
        // An extra segment after accounts falls back to the plain settings link rather than giving
        // null.
        assertLink("/settings/accounts/x", SettingsDeepLink.class, MainTab.PROFILE);
        assertLink("/help", HelpDeepLink.class, MainTab.PROFILE);
        assertLink("/scan", ScanDeepLink.class, MainTab.OFFERS);
        assertLink("/barcode", BarcodeDeepLink.class, MainTab.MY_LIST);
        assertLink("/friends", FriendsDeepLink.class, MainTab.PROFILE);
        assertLink("/mycartwheel", MyCartwheelDeepLink.class, MainTab.PROFILE);
        assertLink("/checkout", CheckoutDeepLink.class, MainTab.CHECKOUT);
        assertLink("/map", MapDeepLink.class, MainTab.MY_LIST);
        assertLink("/browse", BrowseDeepLink.class, MainTab.OFFERS);
        assertLink("/categories", CategoriesDeepLink.class, MainTab.OFFERS);
        assertLink("/collections", CollectionsDeepLink.class, MainTab.OFFERS);
        assertLink("/recommended", RecommendedDeepLink.class, MainTab.OFFERS);
        // For "/o/a/b" the id is "b", the segment after "a", not "a" itself. "/friend/1/2"
        // likewise yields "2".
        assertEquals("b", ((OfferDeepLink) parse("/o/a/b")).offerId);
        assertEquals("12", ((OfferDeepLink) parse("/offer/12")).offerId);
        assertEquals("7", ((FeaturedDeepLink) parse("/f/7")).featuredId);
        assertEquals("2", ((FriendDeepLink) parse("/friend/1/2")).friendId);
        assertEquals("230", ((BadgeDeepLink) parse("/badges?badgeId=230")).badgeId);
        // A missing badgeId query still gives a badge link, just with a null id.
        assertNull(((BadgeDeepLink) parse("/badges")).badgeId);
    }

    @Test
    public void searchAndCollectionLinksCarryTermAndSort() {
        // The URI decode turns "ice%2Bcream" into "ice+cream", and a second decode turns the plus
        // into a space, giving "ice cream".
        SearchDeepLink search = (SearchDeepLink) parse("/search?searchTerm=ice%2Bcream&sort=trending");
        assertEquals("ice cream", search.searchTerm);
        assertEquals(SortOption.SORT_TYPE_TRENDING, search.sortOption);
        // In a "/c/" link the term is the segment right after c; "extra" is ignored, and the sort
        // comes from the query.
        SearchDeepLink collection = (SearchDeepLink) parse("/c/market/extra?sort=discount");
        assertEquals("market", collection.searchTerm);
        assertEquals(SortOption.SORT_TYPE_DISCOUNT, collection.sortOption);
        // Sort names match case-sensitively, so "Trending" is unknown and falls back to relevance.
        assertEquals(SortOption.SORT_TYPE_RELEVANCE, ((SearchDeepLink) parse("/search?searchTerm=x&sort=Trending")).sortOption);
        // a literal percent sign left after the first decode is kept, in the term and in the sort
        assertEquals("100%", ((SearchDeepLink) parse("/search?searchTerm=100%25")).searchTerm);
        // "%25zz" decodes once to "%zz", which names no sort, so relevance is used and parsing
        // does not throw.
        assertEquals(SortOption.SORT_TYPE_RELEVANCE, ((SearchDeepLink) parse("/search?searchTerm=x&sort=%25zz")).sortOption);
    }

    @Test
    public void linksThatCannotBeHandledGiveNull() {
        // A known prefix with its id missing gives null, and so does "/badges" followed by an
        // extra segment. This differs from "/settings/accounts/x", which still gives a settings
        // link.
        assertNull(parse("/o"));
        assertNull(parse("/friend"));
        assertNull(parse("/search"));
        assertNull(parse("/badges/other"));
        assertNull(parse("/unknown"));
        // A host outside allowedHosts gives null even when the path is valid.
        assertNull(DeepLinkParser.parse(new Intent(Intent.ACTION_VIEW, Uri.parse("https://elsewhere.example/o/1"))));
    }

    @Test
    public void aSharedTextLinkIsReadWhenTheIntentHasNoData() {
        // With no data on the intent, the link is read from EXTRA_TEXT, and the host check still
        // applies to it.
        Intent shared = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://" + host + "/o/5");
        assertEquals("5", ((OfferDeepLink) DeepLinkParser.parse(shared)).offerId);
        Intent foreign = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://elsewhere.example/o/5");
        assertNull(DeepLinkParser.parse(foreign));
    }
}
