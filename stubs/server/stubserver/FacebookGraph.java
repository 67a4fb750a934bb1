// Stands in for Facebook's Graph API server (graph.facebook.com): who each access token issued on this machine belongs to.
package stubserver;

import static stubserver.StubServer.obj;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * GET /graph/{version}/me?access_token=… answers the id of the Facebook user the token was issued
 * to ({@link StubServer#facebookToken}); an unknown token or another path gets Graph's error body.
 * {@link Route} sends the JVM's requests for https://graph.facebook.com/ here.
 */
final class FacebookGraph {
    static final String HOST = "graph.facebook.com", PATH = "/graph";

    private FacebookGraph() {
    }

    /** {status, body}. */
    static Object[] answer(State st, StubServer.Req r) {
        String path = r.path.substring(PATH.length()).replaceAll("/+", "/").replaceFirst("^/v\\d+\\.\\d+/", "/");
        // The token is read from the query only, while Graph also takes access_token from a POST
        // form body.
        String user = st.facebookTokens.get(r.query.get("access_token"));
        if (user == null) return error(190, "Invalid OAuth access token.");
        if (!r.method.equals("GET") || !path.equals("/me")) return error(2500, "Unknown path components: " + path);
        // Only the id is answered. Graph's /me also gives the user's name when no fields are asked
        // for.
        return new Object[]{200, obj("id", user)};
    }

    private static Object[] error(int code, String message) {
        return new Object[]{400, obj("error", obj("message", message, "type", "OAuthException", "code", code))};
    }

    /** The https handler: Graph's host goes to the stub server, every other host to the JDK's own handler. */
    static final class Route extends URLStreamHandler implements URLStreamHandlerFactory {
        /** Made before this factory is set, so it holds the JDK's https handler; URLs made against it share it. */
        private final URL jdkHttps = new URL("https://" + HOST + "/");
        private final String local;

        Route(String baseUrl) throws MalformedURLException {
            local = baseUrl + PATH;
        }

        @Override public URLStreamHandler createURLStreamHandler(String protocol) {
            return "https".equals(protocol) ? this : null;
        }

        @Override protected int getDefaultPort() {
            return 443;
        }

        @Override protected URLConnection openConnection(URL u) throws IOException {
            return openConnection(u, null);
        }

        @Override protected URLConnection openConnection(URL u, Proxy p) throws IOException {
            if (HOST.equalsIgnoreCase(u.getHost())) return new GraphConnection(u, new URL(local + u.getFile()));
            URL jdk = new URL(jdkHttps, u.toExternalForm());
            return p == null ? jdk.openConnection() : jdk.openConnection(p);
        }
    }

    /**
     * A Graph request, sent as the JDK's connection to the stub server once the SDK has set it up.
     * The SDK puts every request in chunked streaming mode, which Android's connection ignores for a
     * GET and the JDK's refuses, so only a request with a body streams.
     */
    private static final class GraphConnection extends HttpURLConnection {
        private final URL to;
        private HttpURLConnection c;

        GraphConnection(URL graph, URL to) {
            super(graph);
            this.to = to;
        }

        private HttpURLConnection c() throws IOException {
            if (c == null) {
                c = (HttpURLConnection) to.openConnection();
                c.setRequestMethod(method);
                c.setDoOutput(doOutput);
                if (doOutput && chunkLength != -1) c.setChunkedStreamingMode(chunkLength);
                c.setInstanceFollowRedirects(instanceFollowRedirects);
                c.setConnectTimeout(getConnectTimeout());
                c.setReadTimeout(getReadTimeout());
                getRequestProperties().forEach((k, vs) -> vs.forEach(v -> c.addRequestProperty(k, v)));
                connected = true;
            }
            return c;
        }

        @Override public void connect() throws IOException {
            c().connect();
        }

        @Override public OutputStream getOutputStream() throws IOException {
            return c().getOutputStream();
        }

        @Override public InputStream getInputStream() throws IOException {
            return c().getInputStream();
        }

        @Override public int getResponseCode() throws IOException {
            return c().getResponseCode();
        }

        @Override public InputStream getErrorStream() {
            return c == null ? null : c.getErrorStream();
        }

        @Override public String getHeaderField(String name) {
            return c == null ? null : c.getHeaderField(name);
        }

        @Override public void disconnect() {
            if (c != null) c.disconnect();
        }

        @Override public boolean usingProxy() {
            return false;
        }
    }
}
