package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.a.c_2;

import org.a.a.a.a.b_2;
import org.a.a.a.a.f_2;
import org.a.a.a.a.g_2;

public class Account implements Parcelable {

	@c_2(a = "accountType")
	public final String type;

	@c_2(a = "accountEmail")
	public final String email;

	public final boolean loggedInUser;

	@c_2(a = "accountId")
	public final String id;

	public RemoveAccount removeAccount;

	@Override
	public String toString() {
		return f_2.a(this, g_2.b);
	}

	@Override
	public boolean equals(Object o) {
		return b_2.a(this, o);
	}

	@Override
	public int hashCode() {
		return org.a.a.a.a.c_2.a(this);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeString(email);
		// The boolean is stored as one byte, 1 for true and 0 for false.
		dest.writeByte((byte) (loggedInUser ? 1 : 0));
		dest.writeString(id);
		// Two strings are always written so the reader's position stays aligned whether or not
		// removeAccount is set.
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
		// Reading always creates a RemoveAccount, so a null field written out returns as an object
		// with null strings.
		removeAccount = new RemoveAccount();
		removeAccount.removeTitle=in.readString();
		removeAccount.removeCopy = in.readString();
	}

	/**
	 * This is an inner class, so each instance keeps a reference to its Account.
	 */
	public class RemoveAccount {
		public String removeTitle;
		public String removeCopy;
	}
}
