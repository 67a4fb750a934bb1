// Stand-in for the indoor-maps SDK's map location: a point on a zone (floor) of a venue, with the named places it lies in (e.g. its aisle).
package com.torreria.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.torreria.products.Ancestor;

import java.util.ArrayList;
import java.util.List;

public class Location implements Parcelable {
    public String zone;
    public float x;
    public float y;
    public List<Ancestor> ancestry;

    public Location() {
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Location)) {
            return false;
        }
        Location that = (Location) other;
        return String.valueOf(zone).equals(String.valueOf(that.zone)) && x == that.x && y == that.y;
    }

    @Override
    public int hashCode() {
        return (String.valueOf(zone).hashCode() * 31 + Float.floatToIntBits(x)) * 31 + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "[zone: " + zone + ", x: " + x + ", y: " + y + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(zone);
        dest.writeFloat(x);
        dest.writeFloat(y);
        int count = ancestry == null ? -1 : ancestry.size();
        dest.writeInt(count);
        for (int i = 0; i < count; i++) {
            dest.writeString(ancestry.get(i).name);
            dest.writeString(ancestry.get(i).title);
        }
    }

    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            Location location = new Location();
            location.zone = in.readString();
            location.x = in.readFloat();
            location.y = in.readFloat();
            int count = in.readInt();
            if (count >= 0) {
                location.ancestry = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    Ancestor ancestor = new Ancestor();
                    ancestor.name = in.readString();
                    ancestor.title = in.readString();
                    location.ancestry.add(ancestor);
                }
            }
            return location;
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
