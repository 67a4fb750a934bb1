// Stand-in for Play services' DataApi: keeps each data item put, by path, on the paired watch.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DataApi {
    private final Map<String, DataMap> items = new ConcurrentHashMap<>();

    DataApi() {
    }

    public interface DataItemResult extends Result {
    }

    public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
        final Status status = new Status(client.isConnected() ? CommonStatusCodes.SUCCESS : CommonStatusCodes.NETWORK_ERROR);
        if (status.isSuccess()) {
            items.put(request.path, request.dataMap);
        }
        return PendingResults.immediatePendingResult((DataItemResult) () -> status);
    }

    /** The data item last put under path, as the watch reads it; null if none. */
    public DataMap getDataMap(String path) {
        return items.get(path);
    }
}
