// Stand-in for Google Play services' Result (short name `s` in the code): what a PendingResult delivers.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
