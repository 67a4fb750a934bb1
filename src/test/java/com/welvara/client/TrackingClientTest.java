/*
 * Robolectric tests for TrackingClient against the in-process StubServer, which records each
 * posted wave. The first test checks that a posted wave carries the event's data together with the
 * site id, the user id and device info. The second sends events while the endpoint cannot accept
 * them, which is first a closed port and then a path that answers with an error. It waits until
 * preferences hold an "event_" entry, then restores the real endpoint and waits for the wave to
 * arrive and the entry to go.
 */
package com.welvara.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Jobs of the older analytics client: events are posted as waves, and a failed one is cached and sent later. */
@RunWith(RobolectricTestRunner.class)
public class TrackingClientTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer stub = StubServer.start();

    /**
     * Polls every 50 ms for up to 10 seconds, then asserts once more, so a condition that never
     * holds fails the test instead of hanging it.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    /**
     * A cached event shows up as any preference key starting with "event_"; the test needs no more
     * than whether one exists.
     */
    private static boolean cached() {
        for (String key : TrackingClient.getPreferences().getAll().keySet()) {
            if (key.startsWith("event_")) {
                return true;
            }
        }
        return false;
    }

    /** The waves with this action (other tests' apps may post theirs to the same stub). */
    private List<JsonObject> waves(String action) {
        List<JsonObject> waves = new ArrayList<>();
        for (JsonElement wave : stub.waves()) {
            if (action.equals(wave.getAsJsonObject().get("action").getAsString())) {
                waves.add(wave.getAsJsonObject());
            }
        }
        return waves;
    }

    @Test
    public void anEventIsPostedWithItsDataAndDeviceInfo() throws Exception {
        stub.reset();
        TrackingClient.setEndpointUrl(app.getString(com.elvivik.socsav.R.string.welvara_endpoint));
        TrackingClient.initialize("site-1", app);
        TrackingClient.setUserId("4000123");

        TrackingClient.logEventWithData("welvara search", new JSONObject().put("searchTerm", "cookies"));

        await(() -> waves("welvara search").size() == 1);
        JsonObject wave = waves("welvara search").get(0);
        assertEquals("cookies", wave.get("searchTerm").getAsString());
        assertEquals("site-1", wave.get("site_id").getAsString());
        assertEquals("4000123", wave.get("user_id").getAsString());
        assertTrue(wave.getAsJsonObject("device_info").has("os_version"));
    }

    @Test
    public void aFailedEventIsCachedAndSentOnceTheServerAnswers() throws Exception {
        stub.reset();
        int closedPort;
        // Binding port 0 gets a free port, and closing the socket right away leaves nothing
        // listening there, so a post to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        TrackingClient.setEndpointUrl("http://127.0.0.1:" + closedPort + "/wave");
        TrackingClient.initialize("site-1", app);

        TrackingClient.logEvent("welvara cached");
        // Waiting for the cache before switching endpoints makes sure the event really failed
        // first, rather than going straight to the working endpoint.
        await(TrackingClientTest::cached);

        TrackingClient.setEndpointUrl(app.getString(com.elvivik.socsav.R.string.welvara_endpoint));
        // Both parts matter: the wave must arrive exactly once, and its cache entry must be gone
        // afterwards.
        await(() -> waves("welvara cached").size() == 1 && !cached());

        // a reply with an error status fails too
        TrackingClient.setEndpointUrl(app.getString(com.elvivik.socsav.R.string.welvara_endpoint) + "/missing");
        TrackingClient.logEvent("welvara refused");
        await(TrackingClientTest::cached);
        TrackingClient.setEndpointUrl(app.getString(com.elvivik.socsav.R.string.welvara_endpoint));
        await(() -> waves("welvara refused").size() == 1 && !cached());
    }
}
