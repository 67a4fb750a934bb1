// Stands in for the app's HTTP servers and Facebook's Graph API: one small server on this machine, computed from its own state.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Serves the offers API under /api/v6/ ({@link OffersApi}), the store locator, the event
 * collectors and the indoor-maps look-up ({@link SideServices}), and Facebook's Graph API under
 * /graph ({@link FacebookGraph}). Started once per JVM by {@link #start()} (port 8089, or the system
 * property stub.port), or by {@link #main}; it also routes the JVM's Graph requests to itself.
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static StubServer instance;

    private final HttpServer http;
    private final File data;
    State state;
    final List<Hit> collected = new ArrayList<>();
    final List<JsonElement> waves = new ArrayList<>();
    final List<String> requests = new ArrayList<>();
    final Deque<Integer> collectorAnswers = new ArrayDeque<>();

    /** A request the event collector received. */
    public static final class Hit {
        public final String method;
        public final long time = System.currentTimeMillis();
        public final Map<String, String> query, headers, form;

        Hit(String method, Map<String, String> query, Map<String, String> headers, Map<String, String> form) {
            this.method = method; this.query = query; this.headers = headers; this.form = form;
        }
    }

    /** An error answered as the API's error body. */
    static final class ApiError extends RuntimeException {
        final int status; final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status; this.code = code;
        }
    }

    /** One parsed request. */
    static final class Req {
        final String method, path, host, body;
        final Map<String, String> query, headers = new LinkedHashMap<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            query = decodeForm(ex.getRequestURI().getRawQuery());
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            String h = headers.get("host");
            host = h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort();
            body = read(ex.getRequestBody());
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }

        JsonObject json() {
            try {
                JsonElement e = new JsonParser().parse(body);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // answered below
            }
            throw new ApiError(400, "NA1008", "The request body must be a JSON object.");
        }
    }

    private StubServer(int port, File data) throws Exception {
        this.data = data;
        this.state = new State(data);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts the server once per JVM and returns it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            int port = Integer.getInteger("stub.port", 8089);
            try {
                instance = new StubServer(port, dataFile());
                URL.setURLStreamHandlerFactory(new FacebookGraph.Route(instance.baseUrl()));
            } catch (Exception e) {
                throw new IllegalStateException("stub server could not start on port " + port + ": " + e, e);
            }
        }
        return instance;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start();
        System.out.println("Stub server on " + s.baseUrl() + " (offers API " + s.baseUrl() + "/api/v6/), catalogue "
                + s.data + "; sign in as demo@example.com / demo1234 or sign up. Ctrl-C stops it.");
        Thread.currentThread().join();
    }

    /** catalog.json beside this file: under the project directory (Maven's basedir) or the working directory. */
    private static File dataFile() {
        String file = System.getProperty("stub.catalog");
        if (file != null) return new File(file);
        String base = System.getProperty("basedir", System.getProperty("user.dir"));
        return new File(base, "stubs/server/catalog.json");
    }

    // ---- what tests use ----
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Back to the catalogue's state: seed accounts only, no sessions, nothing recorded. */
    public synchronized void reset() {
        try {
            state = new State(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        collected.clear(); waves.clear(); requests.clear(); collectorAnswers.clear();
    }

    /** A new account with a unique email and the password "secret123", as sign-up makes it. */
    public synchronized State.User newUser() {
        String email = "user" + (state.users.size() + 1) + "-" + Long.toString(System.nanoTime(), 36) + "@example.com";
        return state.signUp("Test", "Shopper", email, "secret123");
    }

    /** The account with this id or email, or null. */
    public synchronized State.User user(String idOrEmail) {
        State.User u = state.users.get(idOrEmail);
        return u != null ? u : state.identities.get("TGT:" + idOrEmail.toLowerCase());
    }

    /** A new session token for the user, as sign-in answers it (header id = the user's id). */
    public synchronized String signIn(State.User u) {
        return state.newSession(u);
    }

    /** An access token for this Facebook user, as Facebook's login screen issues it; Graph's /me answers the user's id for it. */
    public synchronized String facebookToken(String facebookUserId) {
        String token = "EAA" + UUID.randomUUID().toString().replace("-", "");
        state.facebookTokens.put(token, facebookUserId);
        return token;
    }

    /** What the event collector received, oldest first. */
    public synchronized List<Hit> collected() {
        return new ArrayList<>(collected);
    }

    /** The wave events the analytics endpoint received, oldest first. */
    public synchronized List<JsonElement> waves() {
        return new ArrayList<>(waves);
    }

    /** "METHOD /path?query" of every request, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The newest version code of the app that initEvents announces (the catalogue's, until reset). */
    public synchronized void announceVersion(int versionCode) {
        state.cat.latestVersionCode = versionCode;
    }

    /** The collector answers its next requests with these statuses, one each, then as usual. */
    public synchronized void answerCollectorWith(int... statuses) {
        for (int s : statuses) collectorAnswers.add(s);
    }

    // ---- plumbing ----
    private void serve(HttpExchange ex) throws IOException {
        int status;
        String type = "application/json;charset=UTF-8";
        Object body;
        Map<String, String> extra = new LinkedHashMap<>();
        try {
            Req r = new Req(ex);
            synchronized (this) {
                String q = ex.getRequestURI().getRawQuery();
                requests.add(r.method + " " + r.path + (q == null ? "" : "?" + q));
                try {
                    if (r.path.startsWith("/api/v6/")) {
                        body = new OffersApi(state, r).handle();
                        status = 200;
                    } else {
                        Object[] res = r.path.startsWith(FacebookGraph.PATH + "/") ? FacebookGraph.answer(state, r)
                                : new SideServices(this, r).handle(extra);
                        status = (Integer) res[0];
                        body = res[1];
                    }
                } catch (ApiError e) {
                    status = e.status;
                    body = obj("errorCode", e.code, "errorMessage", e.getMessage());
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = obj("errorCode", "NA9999", "errorMessage", String.valueOf(e));
        }
        if (body instanceof String) type = "text/plain;charset=UTF-8";
        byte[] bytes = body == null ? new byte[0]
                : (body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        for (Map.Entry<String, String> h : extra.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        boolean empty = status == 204 || bytes.length == 0;
        ex.sendResponseHeaders(status, empty ? -1 : bytes.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Decodes "a=1&b=2" (a query or a form body); a repeated name keeps its last value. */
    static Map<String, String> decodeForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        try {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new ApiError(400, "NA1008", "Badly encoded parameters.");
        }
        return map;
    }

    /** A JSON object from name, value pairs; null values are left out. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static List<Object> arr(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
