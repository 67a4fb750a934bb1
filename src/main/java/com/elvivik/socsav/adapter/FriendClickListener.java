/*
 * Handles a click on a facepile item. At click time it reads the holder's adapter position,
 * fetches that friend from the adapter's list and passes it to the adapter's FriendClickCallback.
 */
package com.elvivik.socsav.adapter;

import android.view.View;

import com.elvivik.socsav.model.Friend;

final class FriendClickListener implements View.OnClickListener
{
    private final FacepileAdapter adapter;
    private final FacepileViewHolder viewHolder;

    public static View.OnClickListener create(FacepileAdapter adapter, FacepileViewHolder viewHolder)
    {
        return new FriendClickListener(adapter, viewHolder);
    }

    @Override
    public final void onClick(View v)
    {
        final FacepileAdapter adapter = this.adapter;
        final int position = viewHolder.getAdapterPosition();
        // A negative position (RecyclerView.NO_POSITION, -1) means the holder is not bound to a
        // row, for example while it is being removed. The click is dropped so the list is never
        // indexed with -1.
        if (position < 0)
        {
            return;
        }
        final Friend friend = adapter.friends.get(position);

        adapter.listener.onFriendClick(friend);
    }

    private FriendClickListener(FacepileAdapter adapter, FacepileViewHolder viewHolder)
    {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }
}
