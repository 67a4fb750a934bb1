package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.a.c_2;
import com.elvivik.socsav.api.cartwheel.response.FacebookInfo;

import org.a.a.a.a.b_2;
import org.a.a.a.a.f_2;
import org.a.a.a.a.g_2;

public class Brand implements Parcelable {

    public final String name;
    public FacebookInfo facebookInfo;
    /**
     * The JSON key "icon" maps to this field.
     */
    @c_2(a = "icon")
    public final ImageRequest iconRequest;

    public final String marketingText;

    @Override
    public String toString() {
        return f_2.a(this, g_2.b);
    }

    @Override
    public boolean equals(Object o) {
        return b_2.a(this, o);
    }

    @Override
    public int hashCode() {
        return org.a.a.a.a.c_2.a(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Written order name, Facebook info, icon, text must match the parcel constructor.
        dest.writeParcelable(facebookInfo, flags);
        dest.writeParcelable(iconRequest, flags);
        dest.writeString(marketingText);
    }

    public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel source) {
            return new Brand(source);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };

    /**
     * Builds a brand without an icon or Facebook info; iconRequest is fixed null because it is
     * final.
     */
    public Brand(String name, String marketingText) {
        this.name = name;
        this.marketingText = marketingText;
        this.iconRequest = null;
    }
    public Brand(Parcel in) {
        name = in.readString();
        facebookInfo = in.readParcelable(FacebookInfo.class.getClassLoader());
        iconRequest = in.readParcelable(ImageRequest.class.getClassLoader());
        marketingText = in.readString();
    }
}
