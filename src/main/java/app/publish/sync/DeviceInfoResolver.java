package app.publish.sync;

import android.content.Context;

import app.signal.sdk.DeviceIdKey;
import app.signal.util.Logger;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Lookup device information and caches the results
 */
public final class DeviceInfoResolver
{

    private final Context context;
    private final Map<DeviceIdKey, String> cache;

    public DeviceInfoResolver( Context context )
    {

        this.context = context;
        cache = new HashMap<>();
    }

    /**
     * Look up a device info value
     *
     * @param key the device id key
     *
     * @return the value (cached if the key is cacheable), or null if access is denied
     */
    public final @Nullable String resolve( DeviceIdKey key )
    {

        String result;
        try
        {
            // containsKey is used so a cached null value is returned without calling getValue
            // again.
            if( cache.containsKey( key ) )
            {
                result = cache.get( key );
            } else
            {
                result = key.getValue( context );
                if( key.cacheable )
                {
                    // The HashMap is unsynchronized, so concurrent calls on one resolver are not
                    // guarded.
                    cache.put( key, result );
                }
            }
        } catch( SecurityException e )
        {
            Logger.errorException( "Signal", "Unable to access field " + key.name(), e );
            // A denied value is not cached, so the lookup is retried next time.
            result = null;
        }
        return result;
    }
}
