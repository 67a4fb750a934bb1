/*
 * Receives the Friend whose facepile picture was clicked.
 */
package com.elvivik.socsav.adapter;

import com.elvivik.socsav.model.Friend;

public interface FriendClickCallback
{
    void onFriendClick(Friend friend);
}
