package com.elvivik.socsav.data.myoffers;

/**
 * One row of the OfferListPosition table: an offer's place in the user's list; _id is the row id
 * that cupboard reads and writes.
 */
public class OfferListPosition {
    /**
     * Boxed, so a row not yet stored has a null id, which cupboard takes as a new row.
     */
    public Long _id;
    private int offerId;
    private int position;

    /**
     * The empty constructor lets cupboard build rows when reading them back.
     */
    public OfferListPosition() {
    }

    public OfferListPosition(int offerId, int position) {
        this.offerId = offerId;
        this.position = position;
    }

    public int getOfferId() {
        return offerId;
    }

    public int getPosition() {
        return position;
    }
}
