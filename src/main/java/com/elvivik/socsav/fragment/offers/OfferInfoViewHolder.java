/*
 * Caches the offer info section's views: total redemptions and offer id with their labels, plus
 * three labelled FlowLayouts for collections, brand and category. Every lookup runs once in the
 * constructor against the given root, and each cast fails at once if the view there has another
 * type.
 */
package com.elvivik.socsav.fragment.offers;

import android.view.View;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.FlowLayout;

final class OfferInfoViewHolder {
  View rootView;
  TextView totalRedemptionsLabel;
  TextView totalRedemptions;
  TextView offerIdLabel;
  TextView offerIdText;
  TextView collectionLabel;
  TextView brandLabel;
  TextView categoryLabel;
  /**
   * These are cast straight to the app's FlowLayout, so the three ids must name FlowLayout views
   * in the layout.
   */
  FlowLayout collectionsLayout;
  FlowLayout brandLayout;
  FlowLayout categoryLayout;

  public OfferInfoViewHolder(View rootView) {
    this.rootView = rootView;
    totalRedemptionsLabel = (TextView) rootView.findViewById(R.id.offer_total_redemptions_label);
    totalRedemptions = (TextView) rootView.findViewById(R.id.offer_total_redemptions);
    offerIdLabel = (TextView) rootView.findViewById(R.id.offer_id_label);
    offerIdText = (TextView) rootView.findViewById(R.id.offer_id);
    collectionLabel = (TextView) rootView.findViewById(R.id.collection_label);
    brandLabel = (TextView) rootView.findViewById(R.id.brand_label);
    categoryLabel = (TextView) rootView.findViewById(R.id.category_label);
    collectionsLayout = (FlowLayout) rootView.findViewById(R.id.offer_collections);
    brandLayout = (FlowLayout) rootView.findViewById(R.id.offer_brand);
    categoryLayout = (FlowLayout) rootView.findViewById(R.id.offer_category_layout);
  }
}
