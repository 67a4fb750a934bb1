package com.elvivik.socsav.api.cartwheel.response;

import java.util.Map;

/**
 * The product ids (DPCIs) of each offer, keyed by offer id; read by DpciMapDeserializer.
 */
public class DpciResponse {
    public final Map<String, String[]> dpcis;

    public DpciResponse(Map<String, String[]> dpcis) {
        this.dpcis = dpcis;
    }

    /**
     * Returns the map itself, so changes to it show in this response.
     */
    public Map<String, String[]> getDpcisByOfferId() {
        return dpcis;
    }
}
