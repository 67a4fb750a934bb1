// Stand-in for Google Play services' app indexing Thing (short name `a.f_2` in the code; its builder `a.g_2`).
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Thing {
    final String name;
    final String description;
    final Uri url;

    Thing(Builder builder) {
        this.name = builder.name;
        this.description = builder.description;
        this.url = builder.url;
    }

    public static final class Builder {
        private String name;
        private String description;
        private Uri url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setUrl(Uri url) {
            this.url = url;
            return this;
        }

        public Thing build() {
            return new Thing(this);
        }
    }
}
