// Stand-in for the indoor-maps SDK's route waypoint (routing is not rebuilt: a waypoint only names what it routes to).
package com.torreria.nav;

public final class RouteWaypoint {
    private final String productId;
    private final String term;

    private RouteWaypoint(String productId, String term) {
        this.productId = productId;
        this.term = term;
    }

    public static RouteWaypoint buildWithProductId(String productId) {
        return new RouteWaypoint(productId, null);
    }

    public static RouteWaypoint buildWithTerm(String term) {
        return new RouteWaypoint(null, term);
    }
}
