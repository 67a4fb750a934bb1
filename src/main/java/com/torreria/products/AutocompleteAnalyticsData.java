/*
 * Carries analytics for one autocomplete interaction: the chosen suggestion, its result number and
 * the full list of suggestions, plus base fields set through the inherited builder. Builder
 * setters return the builder for chaining, and build copies the builder's current field values
 * into a new object, so later setter calls do not change an object already built; the list
 * reference is shared, not copied.
 */
package com.torreria.products;

import com.torreria.analytics.BaseAnalyticsData;
import com.torreria.analytics.CommonAnalyticsData;

import java.util.List;

/**
 * Analytics data for querying autocomplete suggestions.
 */
class AutocompleteAnalyticsData extends BaseAnalyticsData {

    final AutocompleteSuggestion selectedItem;
    /**
     * Is 0 if resultNumber was never called on the builder.
     */
    final int resultNumber;
    final List<AutocompleteSuggestion> allItems;

    AutocompleteAnalyticsData(Builder sb) {
        super(sb);
        this.selectedItem = sb.selectedItem;
        this.resultNumber = sb.resultNumber;
        this.allItems = sb.allItems;
    }

    public static final class Builder extends BaseAnalyticsData.Builder<Builder> {

        AutocompleteSuggestion selectedItem;
        int resultNumber;
        List<AutocompleteSuggestion> allItems;

        public final Builder selectedItem(AutocompleteSuggestion selectedItem) {
            this.selectedItem = selectedItem;
            return this;
        }

        public final Builder allItems(List<AutocompleteSuggestion> allItems) {
            this.allItems = allItems;
            return this;
        }

        public final Builder resultNumber(int resultNumber) {
            this.resultNumber = resultNumber;
            return this;
        }

        /**
         * Copies custData, location and proximity into the base builder fields; a null argument
         * leaves earlier values in place instead of clearing them.
         */
        public final Builder commonAnalyticData(CommonAnalyticsData commonAnalyticData) {
            if (commonAnalyticData != null) {
                custData(commonAnalyticData.custData);
                location(commonAnalyticData.getLocation());
                proximity(commonAnalyticData.proximity);
            }
            return this;
        }

        /**
         * Lets inherited setters return this concrete Builder type, so base and local setters can
         * be chained in any order.
         */
        @Override
        protected final Builder getThis() {
            return this;
        }

        public final AutocompleteAnalyticsData build() {
            return new AutocompleteAnalyticsData(this);
        }
    }
}
