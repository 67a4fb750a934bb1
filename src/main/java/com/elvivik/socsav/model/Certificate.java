/*
 * Holds a reward certificate's data and its list of terms. Both classes are Parcelable, so a whole
 * certificate, terms included, can go into an Intent or Bundle. Certificate writes its terms as a
 * typed list, and each Terms writes its own title and description. Fields are private with getters
 * only, so outside this package they are set only through a Parcel or by reflection.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A reward certificate shown at checkout: its barcode number, name, text, end date and terms.
 */
public class Certificate implements Parcelable {
    private String certificateId;
    private String name;
    private String description;
    /**
     * Kept as the raw long it was given; nothing here turns it into a date.
     */
    private long certificateEndDate;
    private List<Terms> terms;

    public Certificate() {}

    /**
     * Reads in the exact order writeToParcel writes: three strings, the long, then the typed list.
     * A change to either side must be made to the other too, or the later fields are misread.
     */
    Certificate(Parcel in) {
        certificateId = in.readString();
        name = in.readString();
        description = in.readString();
        certificateEndDate = in.readLong();
        // createTypedArrayList returns null when a null list was written, so getTermsList can
        // return null after a round trip.
        terms = in.createTypedArrayList(Terms.CREATOR);
    }

    public String getCertificateId() {
        return certificateId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public long getCertificateEndDate() {
        return certificateEndDate;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it change this certificate.
     */
    public List<Terms> getTermsList() {
        return terms;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(certificateId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeLong(certificateEndDate);
        // writeTypedList writes each Terms through its own writeToParcel without a class name,
        // which is why the reader must pass Terms.CREATOR.
        dest.writeTypedList(terms);
    }

    public static final Parcelable.Creator<Certificate> CREATOR = new Parcelable.Creator<Certificate>() {
        @Override
        public Certificate createFromParcel(Parcel source) {
            return new Certificate(source);
        }

        @Override
        public Certificate[] newArray(int size) {
            return new Certificate[size];
        }
    };

    /**
     * One term of a certificate: a title and its text.
     */
    public static class Terms implements Parcelable {
        private String title;
        private String description;

        public Terms() {}

        /**
         * Same order as Terms.writeToParcel: title, then description.
         */
        Terms(Parcel in) {
            title = in.readString();
            description = in.readString();
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(description);
        }

        /**
         * Certificate's Parcel constructor uses this through createTypedArrayList to rebuild each
         * term.
         */
        public static final Parcelable.Creator<Terms> CREATOR = new Parcelable.Creator<Terms>() {
            @Override
            public Terms createFromParcel(Parcel source) {
                return new Terms(source);
            }

            @Override
            public Terms[] newArray(int size) {
                return new Terms[size];
            }
        };
    }
}
