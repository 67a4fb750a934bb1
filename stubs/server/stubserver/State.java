// Stands in for the app's HTTP servers and Facebook's Graph API: the catalogue, and the accounts, lists, points, history and Facebook tokens they keep.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** The server's state. Callers hold the StubServer's lock. */
public final class State {
    static final long DAY = 24L * 3600 * 1000;

    // ---- the catalogue, as read from catalog.json ----
    static final class Catalog {
        int slots, pointsGoal, latestVersionCode;
        List<Cat> categories;
        List<Brand> brands;
        List<OfferData> offers;
        List<Collection> collections;
        List<Map<String, Object>> help;
        List<MilestoneData> milestones;
        List<RewardData> rewards;
        List<Store> stores;
        List<Product> products;
        List<Friend> friends;
        List<Seed> users;
    }
    static final class Cat { String id, name; List<Cat> children; }
    static final class Brand { String name, marketingText; }
    static final class OfferData {
        int id, popularity;
        String title, subtitle, brand, type, created, expires, description;
        List<String> categories;
        double value;
        boolean featured, redeemOnline;
        transient long expiry, createdAt;
    }
    static final class Collection { int id; String name, brand; List<Integer> offers; boolean shareable; }
    static final class MilestoneData { String id, title, message, rule; int count, slots; }
    static final class RewardData { int id, value; String name, description, endDate; List<String> terms; }
    static final class Store { String id, name, address; double lat, lng; List<String> zones; }
    static final class Product { String dpci, upc, title, aisle; List<Integer> offers; List<String> stores; int zone; double x, y; }
    static final class Friend {
        String id, name, joined; double saved; int redeemed; List<Integer> offers;
        @SerializedName("private") boolean hidden;
    }
    static final class Seed { String email, password, firstName, lastName; int points; List<Integer> list; }

    // ---- what the server keeps per account ----
    /** One account. Tests may read and change these fields between requests. */
    public static final class User {
        public String id, email, password, firstName, lastName, barcodeId;
        /** Offer ids in the user's list, in the order added. */
        public final List<Integer> list = new ArrayList<>();
        public final Set<Integer> privateOffers = new HashSet<>();
        public int points, lifetimePoints, redeemCount, adds, receipts, perks;
        public double saved;
        public boolean rewardsEnrolled, wifi, privateSavings;
        public String preferredEmail, preferredStoreId, preferredStoreSource;
        /** Linked sign-ins: {type (TGT, FB, GGL), id, email}. */
        public final List<String[]> accounts = new ArrayList<>();
        public final Map<String, Long> accomplished = new LinkedHashMap<>();
        public final Map<Integer, Integer> redeemed = new HashMap<>();
        /** Chosen perks not yet used: {rewardId, issued time}. */
        public final List<long[]> certificates = new ArrayList<>();
        final List<News> news = new ArrayList<>();
        long created;
    }
    static final class News {
        final String type, message; final long time; final List<Integer> offers; final String milestone;
        News(String type, String message, long time, List<Integer> offers, String milestone) {
            this.type = type; this.message = message; this.time = time; this.offers = offers; this.milestone = milestone;
        }
    }

    final Catalog cat;
    final Map<Integer, OfferData> offers = new LinkedHashMap<>();
    final Map<String, Cat> cats = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    /** "TYPE:id" of a sign-in → its user. */
    final Map<String, User> identities = new HashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    final Map<String, User> mergeTokens = new HashMap<>();
    /** Facebook access tokens issued on this machine → the Facebook user id each belongs to. */
    final Map<String, String> facebookTokens = new HashMap<>();
    final Set<String> receipts = new HashSet<>();
    private int nextId = 1;

    State(File data) throws Exception {
        try (Reader in = new InputStreamReader(Files.newInputStream(data.toPath()), StandardCharsets.UTF_8)) {
            cat = new Gson().fromJson(in, Catalog.class);
        }
        for (OfferData o : cat.offers) {
            o.expiry = endOfDay(o.expires);
            o.createdAt = endOfDay(o.created) - DAY;
            offers.put(o.id, o);
        }
        indexCats(cat.categories);
        for (Seed s : cat.users) {
            User u = signUp(s.firstName, s.lastName, s.email, s.password);
            u.points = u.lifetimePoints = s.points;
            for (int id : s.list) {
                u.list.add(id);
                u.adds++;
            }
            checkMilestones(u);
        }
    }

    private void indexCats(List<Cat> list) {
        if (list != null) for (Cat c : list) { cats.put(c.id, c); indexCats(c.children); }
    }

    /** The instant an offer stops being valid: the end of its last day, store time. */
    static long endOfDay(String date) {
        return LocalDate.parse(date).plusDays(1).atStartOfDay(ZoneId.of("America/Chicago")).toInstant().toEpochMilli();
    }

    static boolean expired(OfferData o) {
        return o.expiry <= System.currentTimeMillis();
    }

    // ---- accounts and sessions ----
    User signUp(String first, String last, String email, String password) {
        User u = create(first, last, email, password);
        link(u, "TGT", email.toLowerCase(), email);
        return u;
    }

    private User create(String first, String last, String email, String password) {
        User u = new User();
        u.id = "u" + (1000 + nextId++);
        u.email = email; u.password = password; u.firstName = first; u.lastName = last;
        u.barcodeId = String.format("4%013d", 3141592653L + nextId * 7919L);
        u.created = System.currentTimeMillis();
        users.put(u.id, u);
        news(u, "youJoinedNewsItem", "You joined. Welcome!", null, null);
        checkMilestones(u);
        return u;
    }

    /** Finds or creates the user behind a Facebook or Google id; new users get a placeholder name. */
    User social(String type, String id, boolean[] created) {
        User u = identities.get(type + ":" + id);
        if (u == null) {
            u = create(type.equals("FB") ? "Facebook" : "Google", "Shopper", id + "@" + type.toLowerCase() + ".example", null);
            link(u, type, id, u.email);
            created[0] = true;
        }
        return u;
    }

    void link(User u, String type, String id, String email) {
        u.accounts.add(new String[]{type, id, email});
        identities.put(type + ":" + id, u);
    }

    String newSession(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u);
        return token;
    }

    /** The user of a valid session: the token must be live and the id must name the same user. */
    User session(String id, String token) {
        User u = token == null ? null : sessions.get(token);
        if (u == null || id == null) return null;
        if (id.equals(u.id)) return u;
        for (String[] a : u.accounts) if (a[1].equals(id)) return u;
        return null;
    }

    /** Folds another user into this one: its sign-ins, badges, list (up to the free spots), points, perks and savings. */
    void merge(User into, User other) {
        for (String[] a : other.accounts) link(into, a[0], a[1], a[2]);
        other.accounts.clear();
        if (into.password == null) into.password = other.password;
        other.accomplished.forEach(into.accomplished::putIfAbsent);
        into.adds += other.adds; into.receipts += other.receipts; into.perks += other.perks;
        for (int id : other.list) if (!into.list.contains(id) && into.list.size() < earnedSlots(into)) into.list.add(id);
        into.points += other.points; into.lifetimePoints += other.lifetimePoints;
        into.saved += other.saved; into.redeemCount += other.redeemCount;
        other.redeemed.forEach((id, n) -> into.redeemed.merge(id, n, Integer::sum));
        into.certificates.addAll(other.certificates);
        sessions.values().removeIf(u -> u == other);
        users.remove(other.id);
    }

    // ---- lists, points and milestones ----
    int earnedSlots(User u) {
        int n = cat.slots;
        for (MilestoneData m : cat.milestones) if (u.accomplished.containsKey(m.id)) n += m.slots;
        return n;
    }

    int popularity(OfferData o) {
        int n = o.popularity;
        for (User u : users.values()) if (u.list.contains(o.id)) n++;
        return n;
    }

    int redemptions(OfferData o) {
        int n = 0;
        for (User u : users.values()) n += u.redeemed.getOrDefault(o.id, 0);
        return n;
    }

    /** What a redeemed offer saves: dollar offers their value, percent offers that share of a $10 item. */
    static double saving(OfferData o) {
        return "Dollar".equals(o.type) ? o.value : o.value / 10.0;
    }

    /** A scanned receipt redeems the list's live offers: 10 points each, 5 for the receipt; returns the points. */
    int redeemList(User u) {
        List<Integer> used = new ArrayList<>();
        for (int id : u.list) {
            OfferData o = offers.get(id);
            if (o != null && !expired(o)) used.add(id);
        }
        for (int id : used) {
            OfferData o = offers.get(id);
            u.list.remove((Integer) id);
            u.redeemed.merge(id, 1, Integer::sum);
            u.saved += saving(o);
            u.redeemCount++;
        }
        int earned = 5 + 10 * used.size();
        u.points += earned; u.lifetimePoints += earned; u.receipts++;
        if (!used.isEmpty()) news(u, "youRedeemedNewsItem", "You redeemed " + used.size() + " offers.", used, null);
        checkMilestones(u);
        return earned;
    }

    void checkMilestones(User u) {
        for (MilestoneData m : cat.milestones) {
            if (u.accomplished.containsKey(m.id)) continue;
            int have = "adds".equals(m.rule) ? u.adds : "receipts".equals(m.rule) ? u.receipts
                    : "perks".equals(m.rule) ? u.perks : "wifi".equals(m.rule) ? (u.wifi ? 1 : 0) : 1;
            if (have >= m.count) {
                u.accomplished.put(m.id, System.currentTimeMillis());
                news(u, "youEarnedNewsItem", "You earned the " + m.title + " badge.", null, m.id);
            }
        }
    }

    void news(User u, String type, String message, List<Integer> offerIds, String milestone) {
        u.news.add(0, new News(type, message, System.currentTimeMillis(), offerIds, milestone));
    }

    MilestoneData milestone(String id) {
        for (MilestoneData m : cat.milestones) if (m.id.equals(id)) return m;
        return null;
    }

    RewardData reward(int id) {
        for (RewardData r : cat.rewards) if (r.id == id) return r;
        return null;
    }

    Friend friend(String id) {
        for (Friend f : cat.friends) if (f.id.equals(id)) return f;
        return null;
    }
}
