/*
 * Robolectric tests of the event publisher's rules, each building a publisher over the app's local
 * store. Some feed server answers straight into PublishTask.onSuccess; others run a PublishTask
 * against the stub server. Together they check which status codes are retried and how often, that
 * expired events are dropped and that a full queue refuses events. They also check that a failed
 * send is rescheduled after the connect timeout and that a returned profile is stored. JUnit
 * builds a new instance for each test, so the config and notifier fields are not shared between
 * tests.
 */
package app.publish.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.signal.sdk.Signal;
import app.signal.sdk.SignalConfig;
import app.signal.store.LocalStore;
import app.signal.tracking.Event;
import app.signal.tracking.TrackingRequest;
import app.signal.util.Condition;
import app.signal.util.ProfileJsonReader;
import app.signal.util.SystemTimeClock;
import app.signal.util.UserIdentity;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The publisher's rules: status codes, retries, retention, queue cap, profile storage. */
@RunWith(RobolectricTestRunner.class)
public class PublishRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SignalConfig config = Signal.createDefaultConfig(context);
    /**
     * Handed to each publisher as its notifier; the profile test shuts it down and waits, so work
     * queued there has finished before the store is read.
     */
    private final ExecutorService notifier = Executors.newSingleThreadExecutor();

    /** A publisher over the app's database; by default its tasks find the publish condition unmet. */
    private SignalPublisher publisher() {
        return publisher(() -> false);
    }

    /**
     * The scheduler is a fresh one-thread pool that nothing in these tests drains, so scheduled
     * follow-ups do not run on their own; a condition returning true lets PublishTask.run go on to
     * the retention check.
     */
    private SignalPublisher publisher(Condition condition) {
        LocalStore store = LocalStore.open(context, config);
        SystemTimeClock clock = new SystemTimeClock();
        return new SignalPublisher(context, config, clock, store.eventStore, condition,
                new ScheduledThreadPoolExecutor(1), notifier,
                new PublishDependencies(config, new ProfileJsonReader(), clock),
                new ProfileStore(clock, store.profileStore));
    }

    private static Event event(long time) {
        EventBuilder builder = new EventBuilder();
        builder.siteId = "site";
        builder.event = "event:view";
        builder.createdAt = time;
        // Every event has the same site id, name and data, and differs only in creation time,
        // which the retention test moves into the past.
        return builder.addData("k", "v").build();
    }

    private static void answer(SignalPublisher publisher, Event event, int status) {
        // Acts as if a send of this event had returned the given status, calling the task's
        // success handler directly with no network involved.
        new PublishTask(publisher).onSuccess(event, new ResponseRecord(event.getId(), status, "", 0, 0, null));
    }

    @Test
    public void serverErrorsAreRetriedUpToMaxRetriesAndGatewayErrorsWithoutLimit() {
        SignalPublisher publisher = publisher();
        Event failing = event(System.currentTimeMillis());
        publisher.enqueue(failing);
        // Answers alternating 500 and 501 leave the event queued after exactly maxRetries of them;
        // one more 500 removes it. With maxRetries 3, for example, 500, 501 and 500 keep it and
        // the fourth answer drops it.
        for (int i = 0; i < config.getMaxRetries(); i++) {
            answer(publisher, failing, i % 2 == 0 ? 500 : 501);
        }
        assertEquals(1, publisher.store.getEventCount());
        answer(publisher, failing, 500);
        assertEquals(0, publisher.store.getEventCount());

        Event unavailable = event(System.currentTimeMillis());
        publisher.enqueue(unavailable);
        // Statuses 502, 503 and 504 in turn, five more times than maxRetries, never drop the
        // event; only the 204 removes it, and failureCount ends at zero.
        for (int i = 0; i < config.getMaxRetries() + 5; i++) {
            answer(publisher, unavailable, 502 + i % 3);
        }
        assertEquals(1, publisher.store.getEventCount());
        answer(publisher, unavailable, 204);
        assertEquals(0, publisher.store.getEventCount());
        assertEquals(0, publisher.failureCount);
    }

    @Test
    public void eventsOlderThanTheRetentionAreDroppedUnsent() {
        SignalPublisher publisher = publisher(() -> true);
        // Retention is in seconds, so it is scaled to milliseconds and a minute is added; with
        // retention 86400, for example, the event is created 86460000 ms ago.
        publisher.enqueue(event(System.currentTimeMillis() - config.getDataRetention() * 1000L - 60000L));
        new PublishTask(publisher).run();
        assertEquals(0, publisher.store.getEventCount());
    }

    @Test
    public void theQueueRejectsEventsOnceFull() {
        SignalPublisher publisher = publisher();
        for (int i = 0; i < config.getMaxQueueSize(); i++) {
            publisher.enqueue(event(System.currentTimeMillis()));
        }
        // Enqueue answers -1 for the extra event, and a second store opened on the same database
        // still counts exactly maxQueueSize rows, so nothing more was written.
        assertEquals(-1, publisher.enqueue(event(System.currentTimeMillis())));
        assertEquals(config.getMaxQueueSize(), LocalStore.open(context, config).eventStore.getEventCount());
    }

    /** Sends through the stub collector; the scheduled follow-up tasks are run by the test. */
    private SignalPublisher sender(ScheduledThreadPoolExecutor scheduler) {
        // The endpoint comes from the app's string resources and is set before the store and
        // publisher are built; the user identity takes the place the other publishers give to a
        // lambda condition.
        config.setEndpoint(context.getString(com.elvivik.socsav.R.string.signal_endpoint));
        LocalStore store = LocalStore.open(context, config);
        SystemTimeClock clock = new SystemTimeClock();
        return new SignalPublisher(context, config, clock, store.eventStore, UserIdentity.getInstance(context, clock, config),
                scheduler, notifier, new PublishDependencies(config, new ProfileJsonReader(), clock),
                new ProfileStore(clock, store.profileStore));
    }

    @Test
    public void aFailedSendIsRetriedAfterTheDelay() {
        StubServer stub = StubServer.start();
        stub.reset();
        stub.answerCollectorWith(503);
        ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
        SignalPublisher publisher = sender(scheduler);
        publisher.enqueue(event(System.currentTimeMillis()));

        new PublishTask(publisher).run();
        assertEquals(1, publisher.store.getEventCount());
        // Takes the first task queued on the scheduler after the failed send and removes it so the
        // pool will not also run it. The test checks that its delay is the connect timeout, give
        // or take one second, then runs it on this thread.
        ScheduledFuture<?> retry = (ScheduledFuture<?>) scheduler.getQueue().iterator().next();
        scheduler.remove((Runnable) retry);
        assertEquals(config.getConnectTimeout(), retry.getDelay(TimeUnit.SECONDS), 1);
        ((Runnable) retry).run();

        assertEquals(0, publisher.store.getEventCount());
        List<StubServer.Hit> hits = stub.collected();
        // Two hits reach the collector: the first send and the retry, whose x-bt-retry header
        // starts with 1/.
        assertEquals(2, hits.size());
        assertTrue(hits.get(1).headers.get("x-bt-retry").startsWith("1/"));
    }

    @Test
    public void aReturnedProfileIsStoredAndLoadedAtTheNextStart() throws Exception {
        StubServer.start().reset();
        // Set on the shared config before the publisher is built, so the publisher is made with it
        // on.
        config.installTracking = true;
        SignalPublisher publisher = sender(new ScheduledThreadPoolExecutor(1));
        publisher.enqueue(event(System.currentTimeMillis()));
        new PublishTask(publisher).run();
        // Waiting for the notifier to end lets anything the send queued there finish before the
        // profile is loaded.
        notifier.shutdown();
        notifier.awaitTermination(5, TimeUnit.SECONDS);

        // Loaded from a newly opened store, as at the next start. The endpoint holds the site id
        // and lastEvent holds the event name. The header named by the tracking id type carries the
        // tracking id.
        TrackingRequest profile = LocalStore.open(context, config).profileStore.loadProfile();
        assertEquals("site", profile.getEndpoint());
        assertEquals("event:view", profile.getParams().get("lastEvent"));
        assertEquals(UserIdentity.getTrackingId(), profile.getHeaders().get(UserIdentity.getTrackingIdType().toString()));
    }
}
