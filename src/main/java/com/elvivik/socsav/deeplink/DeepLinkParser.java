/*
 * Turns an incoming Intent into a DeepLink subclass, or returns null when the link is not handled.
 * parse takes the Uri from the intent data or, when there is none, parses the EXTRA_TEXT string as
 * a Uri; in both cases the host must be in allowedHosts. It then switches on the first path
 * segment to pick the subclass, reading ids from later segments and search options through
 * SearchDeepLink.
 */
package com.elvivik.socsav.deeplink;

import android.content.Intent;
import android.net.Uri;

import com.elvivik.socsav.model.SortOption;
import com.elvivik.socsav.util.IntentUtils;

import java.util.List;
import java.util.Set;

public final class DeepLinkParser {

    /**
     * Hosts accepted by parse, matched by an exact Set lookup against Uri.getHost(); it must be
     * assigned before parse is called.
     */
    public static Set<String> allowedHosts;

    public static DeepLink parse(Intent intent) {
        Uri data = intent.getData();
        if (data == null || !allowedHosts.contains(data.getHost())) {
            //the data was null or nor the host we thought it is
            if (data == null) {
                //this data may be in the intent text, check it first
                String intentText = IntentUtils.safeGetStringExtra(intent, Intent.EXTRA_TEXT);
                // An absent extra and the literal text "null" both mean there is no link.
                data = (intentText == null || intentText.equals("null")) ? null : Uri.parse(intentText);
                // A Uri taken from the text must pass the same host check as intent data.
                if (data != null && !allowedHosts.contains(data.getHost())) {
                    //once we got it not the host are bail
                    data = null;
                }
            } else {
                // a link to a host we don't handle
                data = null;
            }
        }

        if (data == null) {
            return null;
        }

        final List<String> parts = data.getPathSegments();
        // path components after the host. This can be empty
        if (parts.size() == 0) {
            // A bare host or a lone "/" gives an empty segment list and opens HomeDeepLink.
            return new HomeDeepLink(data);
        }
        final String firstComponent = parts.get(0);
        switch (firstComponent) {
            case "o":
            case "offer": {
                final List<String> path = data.getPathSegments();
                if (path.size() <= 1) {
                    return null;
                }
                // The id is the last segment, so /o/123 and /o/a/123 both give "123"; a bare /o
                // returned null above.
                String offerId = path.get(path.size() - 1);
                return new OfferDeepLink(data, offerId);
            }
            case "f":
            case "featured": {
                final List<String> path = data.getPathSegments();
                if (path.size() <= 1) {
                    return null;
                }
                String featuresId = path.get(path.size() - 1);
                return new FeaturedDeepLink(data, featuresId);
            }
            case "search":
                return SearchDeepLink.fromUri(data);
            case "c": {
                final List<String> path = data.getPathSegments();
                if (path.size() <= 1) {
                    return null;
                }
                SortOption sort = SearchDeepLink.parseSortOption(data);
                // Unlike the id routes, /c uses the second segment, so /c/market?sort=discount
                // yields the term "market" with discount sort.
                return new SearchDeepLink(data, path.get(1), sort);
            }
            case "settings":
                // Only the exact path /settings/accounts opens the accounts page;
                // /settings/accounts/x falls back to SettingsDeepLink.
                if (parts.size() == 2 && parts.get(1).equals("accounts")) {
                    return new AccountsDeepLink(data);
                } else {
                    return new SettingsDeepLink(data);
                }
            case "help":
                return new HelpDeepLink(data);
            case "scan":
                return new ScanDeepLink(data);
            case "barcode":
                return new BarcodeDeepLink(data);
            case "friend": {
                final List<String> path = data.getPathSegments();
                if (path.size() <= 1) {
                    return null;
                }
                String friendId = path.get(path.size() - 1);
                return new FriendDeepLink(data, friendId);
            }
            case "friends":
                return new FriendsDeepLink(data);
            case "mycartwheel":
                return new MyCartwheelDeepLink(data);
            case "badges": {
                Set<String> names = data.getQueryParameterNames();
                // A badgeId query parameter wins whatever the path segments after /badges are.
                // Without it, only the exact path "/badges" is accepted, so "/badges/" returns
                // null.
                if (names.contains("badgeId")) {
                    String badgeId = data.getQueryParameter("badgeId");
                    return new BadgeDeepLink(data, badgeId);
                } else if (data.getPath().equals("/badges")) {
                    return new BadgeDeepLink(data, null);
                } else {
                    return null;
                }
            }
            case "checkout":
                return new CheckoutDeepLink(data);
            case "map":
                return new MapDeepLink(data);
            case "browse":
                return new BrowseDeepLink(data);
            case "categories":
                return new CategoriesDeepLink(data);
            case "collections":
                return new CollectionsDeepLink(data);
            case "recommended":
                return new RecommendedDeepLink(data);
            // Unknown first segments give null, the same result as a rejected host.
            default:
                return null;
        }
    }
}
