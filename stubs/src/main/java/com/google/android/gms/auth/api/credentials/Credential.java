// Stand-in for Google Play services' SmartLock Credential: an id with a password or an identity provider.
package com.google.android.gms.auth.api.credentials;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Credential implements Parcelable {
    public static final String EXTRA_KEY = "com.google.android.gms.credentials.Credential";

    private final String id;
    private final String password;
    private final String accountType;
    /**
     * The name and profile picture are kept and parceled, but there are no getters for them here,
     * unlike Play services' getName and getProfilePictureUri.
     */
    private final String name;
    private final Uri profilePictureUri;

    Credential(String id, String password, String accountType, String name, Uri profilePictureUri) {
        this.id = id;
        this.password = password;
        this.accountType = accountType;
        this.name = name;
        this.profilePictureUri = profilePictureUri;
    }

    public String getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    public String getAccountType() {
        return accountType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(password);
        dest.writeString(accountType);
        dest.writeString(name);
        dest.writeParcelable(profilePictureUri, flags);
    }

    public static final Creator<Credential> CREATOR = new Creator<Credential>() {
        @Override
        public Credential createFromParcel(Parcel in) {
            return new Credential(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.<Uri>readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public Credential[] newArray(int size) {
            return new Credential[size];
        }
    };

    public static final class Builder {
        private final String id;
        private String password;
        private String accountType;
        private String name;
        private Uri profilePictureUri;

        public Builder(String id) {
            this.id = id;
        }

        public Builder(Credential credential) {
            this.id = credential.id;
            this.password = credential.password;
            this.accountType = credential.accountType;
            this.name = credential.name;
            this.profilePictureUri = credential.profilePictureUri;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setAccountType(String accountType) {
            this.accountType = accountType;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setProfilePictureUri(Uri profilePictureUri) {
            this.profilePictureUri = profilePictureUri;
            return this;
        }

        /**
         * Builds with any mix of fields; Play services throws when both a password and an account
         * type are set.
         */
        public Credential build() {
            return new Credential(id, password, accountType, name, profilePictureUri);
        }
    }
}
