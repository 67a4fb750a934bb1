/*
 * Holds the header and message of a receipt-scan reply so they can be passed through a Bundle;
 * CREATOR rebuilds the object through the package-private Parcel constructor.
 */
package com.elvivik.socsav.api.cartwheel.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer to a scanned receipt, shown in ScanReceiptDialogFragment.
 */
public class ScanReceiptResponse implements Parcelable {
    public String header;
    public String message;

    public ScanReceiptResponse() {}

    /**
     * Reads header, then message, the order writeToParcel writes them. If one side changed its
     * order, the two texts would be swapped without any error.
     */
    ScanReceiptResponse(Parcel in) {
        header = in.readString();
        message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(header);
        dest.writeString(message);
    }

    public static final Parcelable.Creator<ScanReceiptResponse> CREATOR = new Parcelable.Creator<ScanReceiptResponse>() {
        @Override
        public ScanReceiptResponse createFromParcel(Parcel source) {
            return new ScanReceiptResponse(source);
        }

        @Override
        public ScanReceiptResponse[] newArray(int size) {
            return new ScanReceiptResponse[size];
        }
    };
}
