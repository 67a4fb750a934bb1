/*
 * Every attribute field is a boxed or reference type that stays null until its Builder setter
 * runs, so a body carries only the attributes the caller chose to set.
 */
package com.elvivik.socsav.api.cartwheel.request;

//Request body for updating selected profile attributes; created through the Builder.
public class UpdateProfileRequestBody
{
	String preferredEmailId;
	Boolean privateTotalSavings;
	String preferredStoreId;
	String preferredStoreSource;
    Boolean wifiConnected;
	Boolean enrollRewards;

	/**
	 * Package-private and empty, so all fields start null and creation outside this package goes
	 * through the Builder.
	 */
	UpdateProfileRequestBody()
	{
	}

	public static class Builder
	{
		/**
		 * The one instance every setter mutates and build returns; calling build twice yields the
		 * same object, and setters called after build still change it.
		 */
		private UpdateProfileRequestBody body;

		public Builder()
		{
			body = new UpdateProfileRequestBody();
		}

		public Builder preferredEmailId( String emailId )
		{
			body.preferredEmailId = emailId;
			return this;
		}

		public Builder privateTotalSavings( Boolean totalSavingsPrivate )
		{
			body.privateTotalSavings = totalSavingsPrivate;
			return this;
		}

        /**
         * Writes the wifiConnected field even though the setter is named wifiBadgeEarned.
         */
        public Builder wifiBadgeEarned(Boolean isWifi) {
            body.wifiConnected = isWifi;
            return this;
        }

		/**
		 * The store id and its source are always set together, so one cannot be changed without
		 * the other.
		 */
		public Builder preferredStoreId( String storeId, String source )
		{
			body.preferredStoreId = storeId;
			body.preferredStoreSource = source;
			return this;
		}

		public Builder enrollRewards( Boolean isEnrolled )
		{
			body.enrollRewards = isEnrolled;
			return this;
		}

		public UpdateProfileRequestBody build()
		{
			return body;
		}
	}

}
