package com.elvivik.socsav.sharing;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A share target app whose share the app makes itself. Handed to the share dialog as a Parcelable;
 * it keeps no state, so it writes nothing to the parcel.
 */
public abstract class ShareTargetInterceptor implements Parcelable {

    /** The package of the target app whose share this replaces. */
    public abstract String getTargetPackage();

    /** Shares the content of the given share intent to the target app. */
    public abstract void share(Intent intent, Context context);

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, so each subclass's CREATOR must build a fresh instance without reading
     * from the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
