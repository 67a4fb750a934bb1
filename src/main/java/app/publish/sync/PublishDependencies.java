/*
 * Bundles the configuration and clock that PublishTask reads through publisher.comm to build a
 * request: the endpoint, header values, timeouts and the time stamped into the retry header.
 */
package app.publish.sync;

import app.signal.sdk.SignalConfig;
import app.signal.util.Clock;
import app.signal.util.ProfileJsonReader;

/**
 * Components needed to build and send publish requests.
 */
public final class PublishDependencies
{
    final SignalConfig config;
    private final ProfileJsonReader settings;
    final Clock clock;

    public PublishDependencies( SignalConfig config, ProfileJsonReader settings, Clock clock )
    {
        this.config = config;
        this.settings = settings;
        this.clock = clock;
    }
}
