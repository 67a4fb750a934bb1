/*
 * Holds the fields common to every analytics event: customer data, location and proximity. They
 * are filled through a generic Builder that subclasses extend, so chained setters return the
 * subclass's own builder type.
 */
package com.torreria.analytics;

import java.util.Map;

/**
 * What every analytics event carries: the customer's data, where the user is and how near.
 */
public class BaseAnalyticsData {
	final Map<String, String> custData;
	final String location;
	final String proximity;

	/**
	 * Copies the builder's references as they stand; any setter not called leaves its field null.
	 */
	protected BaseAnalyticsData(Builder<?> builder) {
		this.custData = builder.custData;
		this.location = builder.location;
		this.proximity = builder.proximity;
	}

	/**
	 * The self-referencing type parameter lets custData(...).location(...) keep the subclass
	 * builder's type, so that subclass setters stay callable in the chain.
	 */
	public abstract static class Builder<T extends Builder<T>> {
		Map<String, String> custData;
		String location;
		String proximity;

		public final T custData(Map<String, String> custData) {
			this.custData = custData;
			return getThis();
		}

		public final T location(String location) {
			this.location = location;
			return getThis();
		}

		public final T proximity(String proximity) {
			this.proximity = proximity;
			return getThis();
		}

		/**
		 * Subclasses return this, typed as their own builder.
		 */
		protected abstract T getThis();
	}
}
