/*
 * Describes who published a news item: a name, a PublisherType, an image and a request for the
 * publisher. It is parceled with the enum stored as its ordinal.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsPublisher implements Parcelable {
    public String name;
    public PublisherType type;
    public ImageRequest imageRequest;
    public HttpRequest publisherRequest;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // -1 marks a missing type
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeParcelable(this.imageRequest, flags);
        dest.writeParcelable(this.publisherRequest, flags);
    }

    protected NewsPublisher(Parcel in) {
        this.name = in.readString();
        int tmpType = in.readInt();
        // Maps the ordinal back through values(), so the enum constants must keep their order: 0
        // is friend and 1 is cartwheel. Reordering the constants or inserting one would change
        // what a stored parcel decodes to.
        this.type = tmpType == -1 ? null : PublisherType.values()[tmpType];
        this.imageRequest = in.readParcelable(ImageRequest.class.getClassLoader());
        this.publisherRequest = in.readParcelable(HttpRequest.class.getClassLoader());
    }

    public static final Creator<NewsPublisher> CREATOR = new Creator<NewsPublisher>() {
        @Override
        public NewsPublisher createFromParcel(Parcel source) {
            return new NewsPublisher(source);
        }

        @Override
        public NewsPublisher[] newArray(int size) {
            return new NewsPublisher[size];
        }
    };

    public enum PublisherType {
        friend, cartwheel
    }
}
