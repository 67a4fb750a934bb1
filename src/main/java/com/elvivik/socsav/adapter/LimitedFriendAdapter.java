package com.elvivik.socsav.adapter;

import android.content.Context;

import com.elvivik.socsav.model.Friend;

import java.util.ArrayList;
import java.util.List;

/**
 * A facepile adapter which shows only the first {@code limit} friends unless all of them are to be shown
 */
public final class LimitedFriendAdapter extends FacepileAdapter
{
    /**
     * When true, the full list is shown and limit is ignored.
     */
    public boolean showAll;
    /**
     * Must be set before setFriends or setShowAll, because it starts at zero and then hides every
     * friend.
     */
    public int limit;

    private List<Friend> allFriends = new ArrayList<>(0);

    public LimitedFriendAdapter(Context context, FriendClickCallback listener)
    {
        super(context, listener);

        showAll = false;
    }

    @Override
    public final void setFriends(List<Friend> friends)
    {
        this.allFriends = friends;
        updateVisibleFriends();
    }

    public final void setShowAll(boolean showAll)
    {
        this.showAll = showAll;
        updateVisibleFriends();
    }

    private void updateVisibleFriends()
    {
        // subList requires its end to be no larger than the list size, so limit is capped at the
        // size. The sublist is a view, so it follows later changes to allFriends.
        super.setFriends(showAll ? allFriends : allFriends.subList(0, Math.min(limit, allFriends.size())));
    }
}
