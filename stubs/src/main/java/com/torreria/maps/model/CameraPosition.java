// Stand-in for the indoor-maps SDK's camera position: the zone shown and the tilt.
package com.torreria.maps.model;

import com.torreria.maps.Zone;

public final class CameraPosition {
    private final Zone zone;
    private final float tilt;

    CameraPosition(Builder builder) {
        this.zone = builder.zone;
        this.tilt = builder.tilt;
    }

    public static Builder createWith(Zone zone) {
        return new Builder().zone(zone);
    }

    public Zone getZone() {
        return zone;
    }

    public static final class Builder {
        private Zone zone;
        private float tilt;

        Builder() {
        }

        public Builder(CameraPosition position) {
            this.zone = position.zone;
            this.tilt = position.tilt;
        }

        public Builder zone(Zone zone) {
            this.zone = zone;
            return this;
        }

        public Builder tilt(float tilt) {
            this.tilt = tilt;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(this);
        }
    }
}
