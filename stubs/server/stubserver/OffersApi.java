// Stands in for the app's HTTP servers: the offers API under /api/v6/, answered from State.
package stubserver;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.State.OfferData;
import stubserver.State.User;
import stubserver.StubServer.ApiError;

/** One request to the offers API. Most answers are a JSON array whose first element is the result. */
final class OffersApi {
    private static final Pattern AUTH = Pattern.compile("(\\w+)=(\\S+)");
    private final State st;
    private final StubServer.Req r;
    private final String host, base;
    private final Map<String, String> auth = new LinkedHashMap<>();
    private final User me;
    private String arg;

    OffersApi(State st, StubServer.Req r) {
        this.st = st;
        this.r = r;
        host = "http://" + r.host;
        base = host + "/api/v6/";
        String header = r.header("Authorization");
        if (header != null && header.startsWith("TSSLogin ")) {
            for (Matcher m = AUTH.matcher(header); m.find(); ) auth.put(m.group(1), m.group(2));
        }
        me = st.session(auth.get("id"), auth.get("access_token"));
    }

    private boolean at(String method, String pattern) {
        String[] want = pattern.split("/"), got = r.path.substring("/api/v6/".length()).split("/");
        if (!r.method.equals(method) || want.length != got.length) return false;
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("*")) arg = got[i];
            else if (!want[i].equals(got[i])) return false;
        }
        return true;
    }

    Object handle() {
        if (at("POST", "signIn")) return signIn();
        if (at("POST", "signUpTarget")) return signUp();
        if (at("POST", "resetPassword")) return resetPassword();
        if (at("GET", "inValidate")) {
            st.sessions.remove(auth.get("access_token"));
            return null;
        }
        if (at("POST", "initEvents")) return initEvents();
        if (at("GET", "categories")) return arr(obj("categories", categories(st.cat.categories)));
        if (at("GET", "categories/*/offers")) return categoryOffers(arg);
        if (at("GET", "offers")) return arr(page(live(), "offers", null, obj()));
        if (at("GET", "offers/recommended")) return recommended();
        if (at("GET", "offers/search")) return search();
        if (at("GET", "offers/searchSuggest")) return suggest();
        if (at("GET", "offers/itemSearch")) return itemSearch();
        if (at("POST", "offers/dpci")) return dpcis();
        if (at("GET", "offers/*")) return arr(offer(offerData(arg)));
        if (at("GET", "lists/featured")) return collections();
        if (at("GET", "lists/*")) return collection(arg);
        if (at("GET", "help")) return st.cat.help;
        // everything below belongs to a signed-in user
        if (me == null) throw err(401, "NA1001", "Your session has ended. Please sign in again.");
        if (at("GET", "myProfile")) return arr(status(me));
        if (at("POST", "myProfile")) return updateProfile();
        if (at("GET", "myProfile/offers")) return myOffers();
        if (at("DELETE", "myProfile/offers/expired")) return removeExpired();
        if (at("POST", "myProfile/offers/*")) return addOffer(offerData(arg));
        if (at("DELETE", "myProfile/offers/*")) return removeOffer(offerData(arg));
        if (at("GET", "myProfile/rewards/checkout")) return checkout();
        if (at("GET", "myProfile/rewards/points")) return points();
        if (at("GET", "myProfile/rewards/catalog")) return rewardsCatalog();
        if (at("POST", "myProfile/rewards/select")) return selectReward();
        if (at("POST", "myProfile/rewards/scanreceipt")) return scanReceipt();
        if (at("GET", "myProfile/friends")) return friends();
        if (at("GET", "friends/*")) return friendDetails(st.friend(arg));
        if (at("GET", "myProfile/newsItems")) return news();
        if (at("GET", "myProfile/milestones")) return milestones();
        if (at("GET", "myProfile/milestones/*")) return milestone(st.milestone(arg));
        if (at("GET", "myProfile/accomplishments")) return accomplishments();
        if (at("POST", "mergeSignIn")) return mergeSignIn();
        if (at("POST", "mergeAccount")) return mergeAccount();
        if (at("POST", "removeAccount")) return removeAccount();
        throw err(404, "NA1002", "No such resource: " + r.method + " " + r.path);
    }

    // ---- accounts ----
    /** The user whose email and password the body holds, or null. */
    private User byPassword(JsonObject b) {
        User u = st.identities.get("TGT:" + str(b, "username").toLowerCase());
        return u != null && u.password != null && u.password.equals(str(b, "password")) ? u : null;
    }

    private Object signIn() {
        JsonObject b = r.json();
        User u;
        boolean[] created = {false};
        if (b.has("username")) {
            u = byPassword(b);
            if (u == null) throw err(401, "NA1024", "The email or password you entered is incorrect.");
        } else {
            u = st.social("GGL".equals(auth.get("type")) ? "GGL" : "FB", need(b, "id"), created);
            st.sessions.put(need(b, "access_token"), u);  // later calls carry the provider's token
        }
        return obj("user_id", u.id, "access_token", st.newSession(u), "isfirstTimeLogin", created[0]);
    }

    private Object signUp() {
        JsonObject b = r.json();
        String email = str(b, "logonId"), pw = str(b, "logonPassword");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw bad("Enter a valid email address.");
        if (pw == null || pw.length() < 8) throw bad("Passwords need at least 8 characters.");
        if (!pw.equals(str(b, "logonPasswordVerify"))) throw bad("The passwords don't match.");
        if (st.identities.containsKey("TGT:" + email.toLowerCase())) throw err(409, "NA1025", "An account with this email already exists.");
        User u = st.signUp(need(b, "firstName"), need(b, "lastName"), email, pw);
        return obj("access_token", st.newSession(u), "user_id", u.id);
    }

    private Object resetPassword() {
        String email = need(r.json(), "emailId");
        if (!st.identities.containsKey("TGT:" + email.toLowerCase())) throw err(404, "NA1002", "No account for " + email + ".");
        return obj("resetPasswordMessage", "We sent a link to reset your password to " + email + ".");
    }

    private Object initEvents() {
        boolean suggest = me != null && me.accounts.size() == 1 && !"TGT".equals(me.accounts.get(0)[0]);
        return obj("isTokenUpdated", false, "mergeSuggestAlertTitle", suggest ? "Keep one list" : null,
                "mergeSuggestAlertCopy", suggest ? "Link your email account in Settings to keep a single list." : null,
                "appConfiguration", obj("latestVersionCode", st.cat.latestVersionCode));
    }

    private Object updateProfile() {
        JsonObject b = r.json();
        if (b.has("preferredEmailId")) me.preferredEmail = str(b, "preferredEmailId");
        if (b.has("preferredStoreId")) me.preferredStoreId = str(b, "preferredStoreId");
        if (b.has("preferredStoreSource")) me.preferredStoreSource = str(b, "preferredStoreSource");
        if (b.has("privateTotalSavings")) me.privateSavings = b.get("privateTotalSavings").getAsBoolean();
        if (b.has("enrollRewards")) me.rewardsEnrolled = b.get("enrollRewards").getAsBoolean();
        if (b.has("wifiConnected") && b.get("wifiConnected").getAsBoolean()) me.wifi = true;
        st.checkMilestones(me);
        return obj("updatedObject", status(me));
    }

    /** Checks the other account's sign-in and answers a one-time token for mergeAccount. */
    private Object mergeSignIn() {
        JsonObject b = r.json();
        String type = b.has("username") ? "TGT" : b.has("mergeType") ? str(b, "mergeType") : "FB";
        User other = type.equals("TGT") ? byPassword(b)
                : str(b, "id") == null || str(b, "access_token") == null ? null : st.social(type, str(b, "id"), new boolean[1]);
        if (other == null) throw err(400, "NA2002", "We couldn't sign in to that account.");
        if (other == me) throw err(409, "NA2001", "That account is already linked to yours.");
        for (String[] a : me.accounts) if (a[0].equals(type)) throw err(409, "NA2003", "You already linked an account of this kind.");
        String token = UUID.randomUUID().toString();
        st.mergeTokens.put(token, other);
        return obj("user_id", other.id, "access_token", token, "mergeProfiles", arr(obj(
                "totalUserSavings", other.saved, "spotsEarned", st.earnedSlots(other), "mergedEmailId", other.email,
                "mergeAccountType", type, "loggedInAccountType", auth.get("type"), "loggedInEmailId", me.email)));
    }

    private Object mergeAccount() {
        JsonObject b = r.json();
        User other = st.mergeTokens.remove(str(b, "access_token"));
        if (other == null || !other.id.equals(str(b, "id"))) throw err(400, "NA2002", "The link request has expired.");
        st.merge(me, other);
        return arr(status(me));
    }

    private Object removeAccount() {
        String id = need(r.json(), "id");
        for (String[] a : me.accounts) {
            if (!a[1].equals(id)) continue;
            if (me.accounts.size() == 1) throw bad("You can't remove your only sign-in.");
            me.accounts.remove(a);
            st.identities.remove(a[0] + ":" + a[1]);
            return status(me);
        }
        throw err(404, "NA1002", "No linked account " + id + ".");
    }

    // ---- offers ----
    private Object categoryOffers(String id) {
        State.Cat c = st.cats.get(id);
        if (c == null) throw err(404, "NA1002", "No category " + id + ".");
        Set<String> ids = new LinkedHashSet<>();
        collect(c, ids);
        List<OfferData> in = live();
        in.removeIf(o -> Collections.disjoint(o.categories, ids));
        return arr(page(in, "categories/" + id + "/offers", null, obj("category", category(c))));
    }

    private static void collect(State.Cat c, Set<String> ids) {
        ids.add(c.id);
        if (c.children != null) for (State.Cat k : c.children) collect(k, ids);
    }

    /** The most popular live offers the user has neither added nor used. */
    private Object recommended() {
        List<OfferData> l = live();
        if (me != null) l.removeIf(o -> me.list.contains(o.id) || me.redeemed.containsKey(o.id));
        l.sort(Comparator.comparingInt(o -> -st.popularity(o)));
        List<Object> out = new ArrayList<>();
        for (OfferData o : l.subList(0, Math.min(10, l.size()))) out.add(offer(o));
        return arr(obj("offers", out, "userMetaData", metaData(), "meta", obj("count", out.size(),
                "recommendationStrategy", "popular", "recommendationStrategyId", "popular-1")));
    }

    /** Offers matching every word; with none, the single word that finds the most ("alternate results"). */
    private Object search() {
        String q = param("q");
        if (q == null || q.trim().isEmpty()) throw bad("Enter something to search for.");
        String[] terms = q.toLowerCase(Locale.US).trim().split("\\s+");
        Map<OfferData, Integer> score = scores(terms);
        String alternate = null;
        for (String t : score.isEmpty() ? terms : new String[0]) {
            Map<OfferData, Integer> s = scores(new String[]{t});
            if (s.size() > score.size()) { score = s; alternate = t; }
        }
        Map<OfferData, Integer> rank = score;
        return arr(page(new ArrayList<>(rank.keySet()), "offers/search", Comparator.comparingInt(o -> -rank.get(o)), obj(
                "searchRequest", request(base + "offers/search", "GET", obj("q", q)), "alternateResults", alternate != null,
                "alternateCount", alternate != null ? rank.size() : 0, "alternateSearchQuery", alternate,
                "nullSearchResults", alternate != null || rank.isEmpty())));
    }

    /** Live offers matching every term, scored by where the terms are found. */
    private Map<OfferData, Integer> scores(String[] terms) {
        Map<OfferData, Integer> out = new LinkedHashMap<>();
        for (OfferData o : live()) {
            int total = 0;
            for (String t : terms) {
                int s = (has(o.title, t) ? 4 : 0) + (has(o.brand, t) ? 3 : 0) + (has(o.subtitle, t) ? 1 : 0) + (has(o.description, t) ? 1 : 0);
                for (String c : o.categories) if (has(st.cats.get(c).name, t)) s += 2;
                if (s == 0) { total = 0; break; }
                total += s;
            }
            if (total > 0) out.put(o, total);
        }
        return out;
    }

    private static boolean has(String text, String term) {
        return text.toLowerCase(Locale.US).contains(term);
    }

    /** Titles, brands and category names with a word starting with q. */
    private Object suggest() {
        String q = param("q") == null ? "" : param("q").trim().toLowerCase(Locale.US);
        Set<String> out = new TreeSet<>();
        List<String> names = new ArrayList<>();
        for (OfferData o : live()) { names.add(o.title); names.add(o.brand); }
        for (State.Cat c : st.cats.values()) names.add(c.name);
        for (String n : names) if (!q.isEmpty() && (" " + n.toLowerCase(Locale.US)).contains(" " + q)) out.add(n);
        return new ArrayList<>(out).subList(0, Math.min(8, out.size()));
    }

    /** The product with this UPC: its live offer, and up to five live offers of the same categories. */
    private Object itemSearch() {
        if (!"UPC".equals(param("itemType"))) throw bad("Only UPC look-ups are supported.");
        String upc = param("itemId");
        OfferData match = null;
        Set<String> cats = new LinkedHashSet<>();
        for (State.Product p : st.cat.products) {
            if (!p.upc.equals(upc)) continue;
            for (int id : p.offers) {
                OfferData o = st.offers.get(id);
                cats.addAll(o.categories);
                if (match == null && !State.expired(o)) match = o;
            }
        }
        List<Object> suggested = new ArrayList<>();
        for (OfferData o : live()) {
            if (o != match && suggested.size() < 5 && !Collections.disjoint(o.categories, cats)) suggested.add(offer(o));
        }
        return arr(obj("itemId", upc, "offerExists", match != null, "itemDetails", match == null ? null : offer(match),
                "suggestedOffers", suggested));
    }

    /** {offerId: [product ids (DPCI)]} for the asked offers that have products. */
    private Object dpcis() {
        JsonElement ids = r.json().get("offerIds");
        if (ids == null || !ids.isJsonArray()) throw bad("offerIds is missing.");
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            for (State.Product p : st.cat.products) {
                if (p.offers.contains(Integer.valueOf(id.getAsString()))) out.computeIfAbsent(id.getAsString(), k -> new ArrayList<>()).add(p.dpci);
            }
        }
        return out;
    }

    private Object collections() {
        int limit = intParam("limit", Integer.MAX_VALUE);
        List<Object> out = new ArrayList<>();
        for (State.Collection c : st.cat.collections) if (out.size() < limit) out.add(offerList(c));
        return out;
    }

    private Object collection(String id) {
        for (State.Collection c : st.cat.collections) {
            if (!String.valueOf(c.id).equals(id)) continue;
            Map<String, Object> m = offerList(c);
            m.putAll(obj("offers", offers(c.offers), "shareableCollection", c.shareable, "facebookInfo", c.shareable ? obj("facebookURL", "http://app.example/f/" + c.id) : null, "sponsoringBrand", brand(c.brand)));
            return arr(m);
        }
        throw err(404, "NA1002", "No collection " + id + ".");
    }

    // ---- the user's list ----
    /** The list's live offers (expired ones are reported by removeExpired), then one "offerSlot" per free spot. */
    private Object myOffers() {
        List<Integer> usable = new ArrayList<>(me.list);
        usable.removeIf(id -> State.expired(st.offers.get(id)));
        List<Object> out = offers(usable);
        for (int i = usable.size(); i < st.earnedSlots(me); i++) out.add(obj("type", "offerSlot"));
        out = out.subList(0, Math.min(out.size(), intParam("limit", out.size())));
        return arr(obj("offers", out, "userMetaData", metaData(), "meta", obj("legalCopy", "Each offer can be used once.",
                "facebookInfo", obj("facebookURL", "http://app.example/friend/" + me.id))));
    }

    private Object addOffer(OfferData o) {
        if (!me.list.contains(o.id)) {
            if (State.expired(o)) throw err(400, "NA1004", "This offer has expired.");
            if (me.redeemed.containsKey(o.id)) throw err(409, "NA1006", "You have already used this offer.");
            if (me.list.size() >= st.earnedSlots(me)) throw err(409, "NA1005", "Your list is full. Remove an offer to make room.");
            me.list.add(o.id);
            me.adds++;
            JsonElement priv = r.body.isEmpty() ? null : r.json().get("privateOffer");
            if (priv != null && priv.getAsBoolean()) me.privateOffers.add(o.id);
            st.news(me, "youAddedNewsItem", "You added " + o.title + ".", Collections.singletonList(o.id), null);
            st.checkMilestones(me);
        }
        return obj("updatedObject", offer(o), "userMetaData", metaData());
    }

    private Object removeOffer(OfferData o) {
        me.list.remove((Integer) o.id);
        me.privateOffers.remove(o.id);
        return obj("updatedObject", offer(o), "userMetaData", metaData());
    }

    private Object removeExpired() {
        List<Integer> gone = new ArrayList<>();
        for (int id : me.list) if (State.expired(st.offers.get(id))) gone.add(id);
        me.list.removeAll(gone);
        return arr(obj("offers", offers(gone), "userMetaData", metaData()));
    }

    // ---- points and perks: a perk costs pointsGoal points ----
    private Object points() {
        int goal = st.cat.pointsGoal, perks = me.points / goal;
        return obj("currentPoints", me.points, "lifetimePoints", me.lifetimePoints, "pointsGoal", goal,
                "availableRewardsCount", perks, "showCelebration", perks > 0,
                "message", perks > 0 ? "You have a perk to choose!" : goal - me.points + " more points to your next perk.");
    }

    private Object rewardsCatalog() {
        List<Object> out = new ArrayList<>();
        for (State.RewardData rw : st.cat.rewards) {
            out.add(obj("catalogId", rw.id, "rewardName", rw.name, "imageURL", host + "/img/reward-" + rw.id + ".png",
                    "value", rw.value, "description", rw.description, "endDate", rw.endDate, "rewardEndDate", State.endOfDay(rw.endDate),
                    "selected", me.certificates.stream().anyMatch(c -> c[0] == rw.id)));
        }
        return obj("isPresSelectReward", false, "catalog", out);
    }

    private Object selectReward() {
        JsonElement id = r.json().get("catalogId");
        State.RewardData rw = id == null ? null : st.reward(id.getAsInt());
        if (rw == null) throw err(404, "NA1002", "No such perk.");
        if (me.points < st.cat.pointsGoal) throw err(409, "NA1007", "You need " + (st.cat.pointsGoal - me.points) + " more points.");
        me.points -= st.cat.pointsGoal;
        me.certificates.add(new long[]{rw.id, System.currentTimeMillis()});
        me.perks++;
        me.rewardsEnrolled = true;
        st.checkMilestones(me);
        return obj("message", "Your perk \"" + rw.name + "\" is ready at checkout.");
    }

    private Object scanReceipt() {
        String tx = str(r.json(), "transactionId");
        if (tx == null || tx.trim().isEmpty()) throw bad("The receipt number is missing.");
        if (!st.receipts.add(tx.trim())) throw err(409, "NA1009", "This receipt was already scanned.");
        return obj("header", "Receipt scanned", "message", "You earned " + st.redeemList(me) + " points.");
    }

    private Object checkout() {
        List<Object> certs = new ArrayList<>();
        for (long[] c : me.certificates) {
            State.RewardData rw = st.reward((int) c[0]);
            List<Object> terms = new ArrayList<>();
            for (String t : rw.terms) terms.add(obj("title", rw.name, "description", t));
            certs.add(obj("certificateId", "C" + c[0] + "-" + c[1], "name", rw.name, "description", rw.description,
                    "certificateEndDate", State.endOfDay(rw.endDate), "terms", terms));
        }
        return obj("lifetimePoints", me.lifetimePoints, "barcodeId", me.barcodeId, "totalEarnedSlots", st.earnedSlots(me),
                "totalSaved", money(me.saved), "count", me.list.size(), "certificates", certs);
    }

    // ---- friends, news and badges ----
    private Object friends() {
        List<State.Friend> fs = new ArrayList<>(st.cat.friends);
        fs.sort(Comparator.comparingDouble(f -> -f.saved));
        List<Object> out = new ArrayList<>();
        for (State.Friend f : fs) out.add(friend(f, out.size() + 1));
        return arr(obj("friends", out, "meta", obj("count", out.size()), "userMetaData", metaData()));
    }

    private Map<String, Object> friend(State.Friend f, int rank) {
        return obj("name", f.name, "friendId", f.id, "friendSaving", f.saved, "rank", rank,
                "imageRequest", image("friend-" + f.id), "friendRequest", get("friends/" + f.id));
    }

    private Object friendDetails(State.Friend f) {
        if (f == null || f.hidden) throw err(404, "NA1003", "This friend's details are not available.");
        List<Object> mutual = new ArrayList<>();
        for (State.Friend other : st.cat.friends) if (other != f && !other.hidden) mutual.add(friend(other, 0));
        return arr(obj("name", f.name, "friendId", f.id, "offers", offers(f.offers), "milestones", new ArrayList<>(),
                "totalSaved", money(f.saved), "imageRequest", image("friend-" + f.id), "mutualFriends", mutual, "joinedDate", f.joined,
                "redeemCount", String.valueOf(f.redeemed), "totalFriends", String.valueOf(st.cat.friends.size()),
                "startedUsing", State.endOfDay(f.joined) - State.DAY, "userMetaData", metaData()));
    }

    /** The user's history, newest first, paged by offset and limit. */
    private Object news() {
        int offset = intParam("offset", 0), limit = intParam("limit", 10), n = me.news.size();
        List<Object> out = new ArrayList<>();
        for (int i = offset; i < Math.min(n, offset + limit); i++) {
            State.News item = me.news.get(i);
            State.MilestoneData m = st.milestone(item.milestone);
            List<Object> offers = offers(item.offers == null ? new ArrayList<>() : item.offers);
            List<Object> badges = m == null ? arr() : arr(obj("title", m.title, "message", m.message, "milestone", milestone(m)));
            out.add(obj("uuid", me.id + "-news-" + (n - i), "message", item.message, "type", item.type,
                    "timeSincePublication", ago(item.time), "publisher", obj("name", me.firstName, "imageRequest", image("user-" + me.id)),
                    "offerCount", offers.size(), "offers", offers, "listCount", 0, "lists", arr(),
                    "milestoneAccomplishmentCount", badges.size(), "milestoneAccomplishments", badges));
        }
        Object next = offset + limit >= n ? null
                : request(base + "myProfile/newsItems", "GET", obj("offset", String.valueOf(offset + limit), "limit", String.valueOf(limit)));
        return arr(obj("newsItems", out, "meta", obj("count", n, "nextPageRequest", next), "userMetaData", metaData()));
    }

    private Object milestones() {
        List<Object> out = new ArrayList<>();
        for (State.MilestoneData m : st.cat.milestones) out.add(milestone(m));
        return out;
    }

    private Map<String, Object> milestone(State.MilestoneData m) {
        if (m == null) throw err(404, "NA1002", "No such badge.");
        return obj("badgeId", m.id, "title", m.title, "message", m.message, "accomplished", me.accomplished.containsKey(m.id),
                "spotIncrementCount", m.slots, "imageRequest", image("badge-" + m.id));
    }

    /** Badges earned after "since" (the app's date format, or epoch milliseconds). */
    private Object accomplishments() {
        String s = param("since");
        long since = 0, latest = 0;
        try {
            if (s != null && !s.isEmpty()) since = s.matches("\\d+") ? Long.parseLong(s) : dateFormat().parse(s).getTime();
        } catch (java.text.ParseException e) {
            throw bad("since must be a date such as 2024-03-01T12:00:00.000Z.");
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : me.accomplished.entrySet()) {
            if (e.getValue() <= since) continue;
            State.MilestoneData m = st.milestone(e.getKey());
            out.add(obj("title", m.title, "message", m.message, "milestone", milestone(m)));
            latest = Math.max(latest, e.getValue());
        }
        return arr(obj("accomplishments", out, "userMetaData", metaData(), "meta", obj("timestamp", dateFormat().format(new Date()),
                "accomplishmentTime", latest == 0 ? null : dateFormat().format(new Date(latest)))));
    }

    // ---- JSON shapes ----
    private List<OfferData> live() {
        List<OfferData> l = new ArrayList<>(st.offers.values());
        l.removeIf(State::expired);
        return l;
    }

    private List<Object> offers(List<Integer> ids) {
        List<Object> out = new ArrayList<>();
        for (int id : ids) out.add(offer(st.offers.get(id)));
        return out;
    }

    /** One page of offers, sorted by the sort parameter, with the request for the next page in meta. */
    private Map<String, Object> page(List<OfferData> all, String path, Comparator<OfferData> relevance, Map<String, Object> meta) {
        String sort = param("sort");
        Comparator<OfferData> c = order(sort == null && relevance != null ? "relevance_desc" : sort, relevance);
        if (c != null) all.sort(c.thenComparingInt(o -> o.id));
        int offset = intParam("offset", 0), limit = intParam("limit", 20), n = all.size();
        List<Object> out = new ArrayList<>();
        for (int i = offset; i < Math.min(n, offset + limit); i++) out.add(offer(all.get(i)));
        Map<String, Object> params = new LinkedHashMap<>(r.query);
        params.keySet().removeAll(arr("parentCategoryId", "isLeaf"));
        params.putAll(obj("offset", String.valueOf(offset + limit), "limit", String.valueOf(limit)));
        meta.putAll(obj("count", n, "nextPageRequest", offset + limit < n ? request(base + path, "GET", params) : null));
        return obj("offers", out, "meta", meta, "userMetaData", me == null ? null : metaData());
    }

    /** The order of a SortOption name; null keeps the catalogue's order. */
    private Comparator<OfferData> order(String sort, Comparator<OfferData> relevance) {
        if (sort == null) return null;
        switch (sort) {
            case "popular_asc": return Comparator.comparingInt(st::popularity);
            case "popular_desc": case "relevance_desc":
                return relevance != null && sort.startsWith("r") ? relevance : Comparator.comparingInt(o -> -st.popularity(o));
            // the app's "latest" is newest_asc: ascending age, the newest first
            case "newest_asc": return Comparator.comparingLong(o -> -o.createdAt);
            case "newest_desc": return Comparator.comparingLong(o -> o.createdAt);
            case "expiration_date_asc": return Comparator.comparingLong(o -> o.expiry);
            case "expiration_date_desc": return Comparator.comparingLong(o -> -o.expiry);
            case "percent_off_asc": return Comparator.comparingDouble(State::saving);
            case "percent_off_desc": return Comparator.comparingDouble(o -> -State.saving(o));
            default: throw bad("Unknown sort " + sort + ".");
        }
    }

    private Map<String, Object> offer(OfferData o) {
        boolean added = me != null && me.list.contains(o.id);
        String url = base + "myProfile/offers/" + o.id;
        List<Object> cats = new ArrayList<>(), featuredIn = new ArrayList<>();
        for (String c : o.categories) cats.add(obj("name", st.cats.get(c).name, "categoryRequest", get("categories/" + c + "/offers")));
        for (State.Collection c : st.cat.collections) if (c.offers.contains(o.id)) featuredIn.add(offerList(c));
        return obj("type", "offer", "offerId", o.id, "uuid", "offer-" + o.id, "title", o.title, "subtitle", o.subtitle,
                "legalCopy", "Limit one per guest. Valid through " + o.expires + ".", "privateOffer", me != null && me.privateOffers.contains(o.id),
                "imageRequest", image("offer-" + o.id), "value", "Dollar".equals(o.type) ? money(o.value) : (int) o.value + "%",
                "featured", o.featured, "added", added, "label", label(o), "offerDetailsRequest", web(get("offers/" + o.id), "/o/" + o.id),
                "actions", State.expired(o) ? null : added ? obj("delete", request(url, "DELETE", null)) : obj("add", request(url, "POST", null)),
                "totalRedemptions", st.redemptions(o), "discount", obj("value", o.value, "type", o.type, "channel", "CW"),
                "details", obj("offerDescription", o.description, "exclusion", "Excludes clearance items.", "offerId", String.valueOf(o.id),
                        "brands", obj("primary", brand(o.brand), "other", java.util.Arrays.asList(brand(o.brand))), "featuredIn", featuredIn.isEmpty() ? null : featuredIn, "expiryDate", o.expiry,
                        "categories", cats),
                "facebookInfo", obj("facebookURL", "http://app.example/o/" + o.id), "limitReached", me != null && me.redeemed.containsKey(o.id), "redeemOnline", o.redeemOnline, "hidden", false);
    }

    private static String label(OfferData o) {
        long days = (o.expiry - System.currentTimeMillis()) / State.DAY;
        return State.expired(o) ? "Expired" : days == 0 ? "Expires today!" : days == 1 ? "1 day left" : days < 10 ? days + " days left" : "";
    }

    /** A brand's name, marketing text and icon; a collection without a brand gets a blank one. */
    private Map<String, Object> brand(String name) {
        for (State.Brand b : st.cat.brands) {
            if (b.name.equals(name)) return obj("name", name, "marketingText", b.marketingText, "icon", image("brand-" + name.toLowerCase().replace(' ', '-')));
        }
        return obj("name", name, "marketingText", "");
    }

    private Map<String, Object> offerList(State.Collection c) {
        return obj("offerListId", c.id, "analyticsId", c.id, "uuid", "list-" + c.id, "name", c.name,
                "offerListRequest", web(get("lists/" + c.id), "/f/" + c.id), "imageRequest", image("list-" + c.id), "imageColumnSize", 2);
    }

    private List<Object> categories(List<State.Cat> list) {
        List<Object> out = new ArrayList<>();
        for (State.Cat c : list) out.add(category(c));
        return out;
    }

    private Map<String, Object> category(State.Cat c) {
        return obj("categoryId", c.id, "name", c.name, "categoryRequest", web(get("categories/" + c.id + "/offers"), "/c/" + c.id),
                "imageRequest", image("category-" + c.id), "children", c.children == null ? null : categories(c.children));
    }

    /** The profile (the app's UserStatus). */
    private Map<String, Object> status(User u) {
        List<Object> accounts = new ArrayList<>(), eligible = new ArrayList<>();
        String facebook = null;
        for (String[] a : u.accounts) {
            if (a[0].equals("FB")) facebook = a[1];
            accounts.add(obj("accountType", a[0], "accountId", a[1], "accountEmail", a[2], "loggedInUser", a[1].equals(auth.get("id")) || a[0].equals(auth.get("type")),
                    "removeAccount", obj("removeTitle", "Remove this sign-in?", "removeCopy", "Your list stays with your other sign-ins.")));
        }
        for (String type : new String[]{"TGT", "FB", "GGL"}) if (u.accounts.stream().noneMatch(a -> a[0].equals(type))) eligible.add(obj("accountType", type));
        return obj("firstName", u.firstName, "lastName", u.lastName, "displayName", u.firstName + " " + u.lastName,
                "preferredEmail", u.preferredEmail != null ? u.preferredEmail : u.email, "barcodeId", u.barcodeId,
                "totalSaved", money(u.saved), "userSaving", u.saved, "totalEarnedSlots", st.earnedSlots(u), "totalFilledSlots", u.list.size(),
                "totalFriends", String.valueOf(st.cat.friends.size()), "redeemCount", String.valueOf(u.redeemCount), "userStartDate", u.created,
                "activeAccounts", accounts, "mergeEligibleAccounts", eligible, "socialMergeId", facebook, "socialMergeType", facebook != null,
                "rewardsEnrolled", u.rewardsEnrolled, "preferredStoreId", u.preferredStoreId, "wifiBadgeEarned", u.wifi);
    }

    private Map<String, Object> metaData() {
        return me == null ? null : obj("totalFilledSlots", String.valueOf(me.list.size()),
                "totalEarnedSlots", String.valueOf(st.earnedSlots(me)), "totalSaved", money(me.saved));
    }

    private Map<String, Object> get(String path) {
        return request(base + path, "GET", obj());
    }

    private static Map<String, Object> request(String url, String method, Map<String, Object> params) {
        return obj("url", url, "method", method, "parameters", params);
    }

    private static Map<String, Object> web(Map<String, Object> r, String path) {
        r.put("webUrl", "http://app.example" + path); r.put("appUrl", "http://app.example" + path); return r;
    }

    private Map<String, Object> image(String name) {
        return request(host + "/img/" + name + "${size}.png", "GET", null);
    }

    // ---- small helpers ----
    private static String money(double v) {
        return String.format(Locale.US, "$%.2f", v);
    }

    private static String ago(long time) {
        long min = (System.currentTimeMillis() - time) / 60000;
        return min < 60 ? min + "m" : min < 1440 ? min / 60 + "h" : min / 1440 + "d";
    }

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    private OfferData offerData(String id) {
        OfferData o = id.matches("\\d+") ? st.offers.get(Integer.parseInt(id)) : null;
        if (o == null) throw err(404, "NA1002", "No offer " + id + ".");
        return o;
    }

    private String param(String name) {
        return r.query.get(name);
    }

    private int intParam(String name, int dflt) {
        String v = param(name);
        if (v != null && !v.matches("\\d+")) throw bad(name + " must be a whole number.");
        return v == null ? dflt : Integer.parseInt(v);
    }

    private static String str(JsonObject b, String name) {
        JsonElement e = b.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String need(JsonObject b, String name) {
        String v = str(b, name);
        if (v == null || v.trim().isEmpty()) throw bad(name + " is missing.");
        return v;
    }

    private static ApiError err(int status, String code, String message) {
        return new ApiError(status, code, message);
    }

    private static ApiError bad(String message) {
        return err(400, "NA1008", message);
    }
}
