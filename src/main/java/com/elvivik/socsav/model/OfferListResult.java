package com.elvivik.socsav.model;

import java.util.List;

/**
 * The featured collections (offer lists).
 */
public class OfferListResult {
    /**
     * Stays null unless something fills it, so check it before iterating.
     */
    public List<OfferList> offerlists;
}
