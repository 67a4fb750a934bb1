// Stands in for the app's HTTP servers: the store locator, the two event collectors and the indoor-maps venue and product look-up.
package stubserver;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET/POST /mobile?site=… (event collector), POST /wave (form field wave=&lt;json&gt;),
 * GET /locations/nearby?place=…&amp;limit=… (store locator), GET /maps/venues/{id} and
 * POST /maps/products/lookup (indoor maps).
 * Each answer is {status, body}.
 */
final class SideServices {
    private static final Pattern LAT_LNG = Pattern.compile("\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*");
    /** Stores farther than this from the given point are not "nearby". */
    private static final double RADIUS_KM = 80;
    private final StubServer server;
    private final State st;
    private final StubServer.Req r;

    SideServices(StubServer server, StubServer.Req r) {
        this.server = server;
        this.st = server.state;
        this.r = r;
    }

    Object[] handle(Map<String, String> headersOut) {
        String[] p = r.path.substring(1).split("/");
        if (r.path.equals("/mobile")) return collect(headersOut);
        if (r.path.equals("/wave") && r.method.equals("POST")) return wave();
        if (r.path.equals("/locations/nearby") && r.method.equals("GET")) return nearby();
        if (p.length == 3 && r.path.startsWith("/maps/venues/") && r.method.equals("GET")) return venue(store(p[2]));
        if (r.path.equals("/maps/products/lookup") && r.method.equals("POST")) return lookup();
        return answer(404, obj("message", "No such resource: " + r.method + " " + r.path));
    }

    private static Object[] answer(int status, Object body) {
        return new Object[]{status, body};
    }

    // ---- event collectors ----
    private Object[] collect(Map<String, String> headersOut) {
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, String> h : r.headers.entrySet()) {
            if (h.getKey().startsWith("x-") || h.getKey().equals("referer") || h.getKey().equals("user-agent")) headers.put(h.getKey(), h.getValue());
        }
        String device = r.header("X-Device-Id");
        long first = System.currentTimeMillis();
        int seen = 1;
        for (StubServer.Hit h : server.collected) {
            if (device != null && device.equals(h.headers.get("x-device-id"))) { seen++; first = Math.min(first, h.time); }
        }
        server.collected.add(new StubServer.Hit(r.method, r.query, headers, StubServer.decodeForm(r.body)));
        Integer forced = server.collectorAnswers.poll();
        if (forced != null) return answer(forced, null);
        if (!"1".equals(r.header("X-BT-AcceptsProfile")) || device == null) return answer(204, null);
        long now = System.currentTimeMillis();
        Map<String, Object> uids = new LinkedHashMap<>();
        uids.put(r.header("X-Device-Id-Type") != null ? r.header("X-Device-Id-Type") : "device", device);
        headersOut.put("X-BT-ProfileData", "1");
        return answer(200, obj("profileData", obj("siteId", r.query.get("site"), "uids", uids,
                "data", obj("eventCount", String.valueOf(seen), "lastEvent", r.header("Referer")),
                "createDate", first, "modifiedDate", now, "expireDate", now + 30 * State.DAY)));
    }

    private Object[] wave() {
        String wave = StubServer.decodeForm(r.body).get("wave");
        if (wave == null) return answer(400, "missing form field wave");
        JsonElement event;
        try {
            event = new JsonParser().parse(wave);
        } catch (RuntimeException e) {
            event = new JsonPrimitive(wave);
        }
        server.waves.add(event);
        return answer(200, "OK");
    }

    // ---- store locator ----
    private Object[] nearby() {
        String place = r.query.get("place");
        String limit = r.query.get("limit");
        int max = limit != null && limit.matches("\\d+") ? Integer.parseInt(limit) : 20;
        List<State.Store> found = new ArrayList<>();
        Matcher m = place == null ? null : LAT_LNG.matcher(place);
        if (m != null && m.matches()) {
            double lat = Double.parseDouble(m.group(1)), lng = Double.parseDouble(m.group(2));
            for (State.Store s : st.cat.stores) if (km(lat, lng, s.lat, s.lng) <= RADIUS_KM) found.add(s);
            found.sort(Comparator.comparingDouble(s -> km(lat, lng, s.lat, s.lng)));
        } else if (place != null && !place.trim().isEmpty()) {
            String q = place.trim().toLowerCase(Locale.US);
            for (State.Store s : st.cat.stores) {
                if ((s.name + " " + s.address + " " + s.id).toLowerCase(Locale.US).contains(q)) found.add(s);
            }
        } else {
            return answer(400, obj("message", "place is missing"));
        }
        List<Object> out = new ArrayList<>();
        for (State.Store s : found.subList(0, Math.min(max, found.size()))) {
            out.add(obj("ID", s.id, "Name", s.name,
                    "Address", obj("Latitude", s.lat, "Longitude", s.lng, "FormattedAddress", s.address)));
        }
        return answer(200, obj("Locations", obj("Location", out)));
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- indoor maps: venues and product look-up ----
    private State.Store store(String id) {
        for (State.Store s : st.cat.stores) if (s.id.equals(id)) return s;
        return null;
    }

    /** A store's venue: one zone (floor) per entry of its zones, with uuid "{store}-z{index}". */
    private static Object[] venue(State.Store s) {
        if (s == null) return answer(404, obj("message", "Unknown venue"));
        List<Object> zones = new ArrayList<>();
        for (int i = 0; i < s.zones.size(); i++) zones.add(obj("uuid", s.id + "-z" + i, "name", s.zones.get(i), "index", i));
        return answer(200, obj("uuid", s.id, "name", s.name, "address", s.address, "latitude", s.lat, "longitude", s.lng, "zones", zones));
    }

    /** Body {"venueUUID": id, "products": [{"productId": dpci}, …]}; a product is found where the venue stocks it. */
    private Object[] lookup() {
        com.google.gson.JsonObject b = r.json();
        State.Store s = b.has("venueUUID") ? store(b.get("venueUUID").getAsString()) : null;
        if (s == null) return answer(404, obj("message", "Unknown venue"));
        List<Object> results = new ArrayList<>();
        if (b.has("products")) {
            for (JsonElement e : b.getAsJsonArray("products")) {
                String id = e.getAsJsonObject().get("productId").getAsString();
                State.Product p = null;
                for (State.Product q : st.cat.products) if (q.dpci.equals(id) && (q.stores == null || q.stores.contains(s.id))) p = q;
                results.add(p == null ? obj("lookupKey", id, "lookupStatus", "NOT_FOUND") : obj("lookupKey", id, "lookupStatus", "FOUND",
                        "product", obj("id", p.dpci, "title", p.title, "description", p.title, "type", "product", "upc", p.upc,
                                "images", new ArrayList<>(), "locations", arr(obj("zone", s.id + "-z" + Math.min(p.zone, s.zones.size() - 1),
                                        "x", p.x, "y", p.y, "ancestry", arr(obj("name", "Aisle", "title", p.aisle)))))));
            }
        }
        return answer(200, obj("results", results));
    }
}
