/*
 * Represents a user account with type, email, id, a logged-in flag and optional removal texts.
 * Gson maps the JSON keys given in the annotations onto the fields. It travels as a Parcelable
 * whose writer and parcel constructor share one field order, and toString, equals and hashCode all
 * work by reflection over the fields.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Account implements Parcelable {

	@SerializedName("accountType")
	public final String type;

	@SerializedName("accountEmail")
	public final String email;

	public final boolean loggedInUser;

	@SerializedName("accountId")
	public final String id;

	public RemoveAccount removeAccount;

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

	@Override
	public boolean equals(Object o) {
		return EqualsBuilder.reflectionEquals(this, o);
	}

	@Override
	public int hashCode() {
		return org.apache.commons.lang3.builder.HashCodeBuilder.reflectionHashCode(this);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeString(email);
		// A boolean is stored as one byte, 1 for true and 0 for false; the reader treats only 1 as
		// true.
		dest.writeByte((byte) (loggedInUser ? 1 : 0));
		dest.writeString(id);
		// Two null strings are written when there is no removal info so the reader can always read
		// exactly two strings at this position.
		if (null != removeAccount) {
			dest.writeString(removeAccount.removeTitle);
			dest.writeString(removeAccount.removeCopy);
		} else {
			dest.writeString(null);
			dest.writeString(null);
		}

	}

	public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
		@Override
		public Account createFromParcel(Parcel source) {
			return new Account(source);
		}

		@Override
		public Account[] newArray(int size) {
			return new Account[size];
		}
	};

	public Account(Parcel in) {
		type = in.readString();
		email = in.readString();
		loggedInUser = 1 == in.readByte();
		id = in.readString();
		// After unparcelling removeAccount is never null; when none was written both of its
		// strings are null.
		removeAccount = new RemoveAccount();
		removeAccount.removeTitle=in.readString();
		removeAccount.removeCopy = in.readString();
	}

	/**
	 * An inner, non-static class, so each instance is tied to an enclosing Account.
	 */
	public class RemoveAccount {
		public String removeTitle;
		public String removeCopy;
	}
}
