package com.elvivik.socsav.api.cartwheel.request;

import android.support.annotation.StringDef;

import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.OfferList;
import com.elvivik.socsav.util.UiUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AddOfferRequestBody
{
	Boolean privateOffer;

	String source;

	String sourceId;

	/**
	 * Retained only in source, so only build-time tools check it.
	 */
	@Retention( RetentionPolicy.SOURCE )
	@StringDef( { SOURCE_FRIEND, SOURCE_FEATURED } )
	public @interface Source
	{
	}

	/**
	 * Source of the add offer action.
	 * <p>
	 * Accepted values: "Friend", "Featured"
	 */
	public static final String SOURCE_FRIEND = "Friend";
	public static final String SOURCE_FEATURED = "Featured";

	/**
	 * Leaves source and sourceId null when populateSource matches no case.
	 */
	public AddOfferRequestBody( Offer offer, Boolean isPrivate )
	{
		privateOffer = isPrivate;
		populateSource( offer );
	}

	/**
	 * Sets source and sourceId from the offer's featured list or its offer list type.
	 * @param offer offer that requires source to be set on it
	 */
	private void populateSource( Offer offer )
	{
		// Both checks gate everything; a null list type or no featured lists sets nothing.
		if ( offer.offerListType != null )
		{
			String offerListType = offer.offerListType;

			if (offer.details != null && offer.details.featuredIn != null && !offer.details.featuredIn.isEmpty()) {
				// Expects featuredIn to hold at least one entry.
				OfferList list = offer.details.featuredIn.get(0);
				// Stays empty when the first entry is null, which blocks the Featured case.
				String listId = "";
				if (list != null) {
					listId = String.valueOf(list.offerListId);
				}

				// Page 1 with a list id gives Featured; page 2 with a list type gives Friend.
				if (offer.pageName == 1 &&  !UiUtils.isBlank(listId)) {
					source = SOURCE_FEATURED;
					sourceId = listId;
				} else if (!offerListType.isEmpty() && offer.pageName == 2) {
					source = SOURCE_FRIEND;
					sourceId = offerListType;
				}
			}
		}
	}
}
