// Stand-in for Google Play services' app indexing Action (short name `a.a_2` in the code; its builder `a.b_2`).
package com.google.android.gms.appindexing;

public final class Action {
    final String type;
    final Thing object;
    final String actionStatus;

    Action(Builder builder) {
        this.type = builder.type;
        this.object = builder.object;
        this.actionStatus = builder.actionStatus;
    }

    public static final class Builder {
        private final String type;
        private Thing object;
        private String actionStatus;

        public Builder(String type) {
            this.type = type;
        }

        public Builder setObject(Thing object) {
            this.object = object;
            return this;
        }

        public Builder setActionStatus(String actionStatus) {
            this.actionStatus = actionStatus;
            return this;
        }

        /**
         * No check here; Play services throws unless setObject was called first.
         */
        public Action build() {
            return new Action(this);
        }
    }
}
