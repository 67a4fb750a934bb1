/*
 * Holds the friend message text and the facepile RecyclerView under one root view.
 */
package com.elvivik.socsav.fragment.offers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.adapter.FacepileAdapter;

final class FriendsViewHolder {
  View rootView;
  TextView friendDigMessage;
  RecyclerView facepileList;
  /**
   * Not set by the constructor, so it stays null until a caller assigns an adapter.
   */
  FacepileAdapter friendsAdapter;

  public FriendsViewHolder(View rootView) {
    this.rootView = rootView;
    friendDigMessage = (TextView) rootView.findViewById(R.id.friend_dig_message);
    facepileList = (RecyclerView) rootView.findViewById(R.id.facepile_list);
  }
}
