/*
 * Builds the savings leaderboard from the friends response. The current user, named "YOU" with the
 * profile's userSaving, is added to the friends. The list is then sorted highest savings first
 * with FriendSavingsComparator and given ranks 1 to n. It is stored in the Model before a
 * FriendsEvent is posted. A null body still yields a one-entry list holding only the user.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.offer.FriendsEvent;
import com.elvivik.socsav.model.Friend;
import com.elvivik.socsav.model.FriendsResponse;
import com.elvivik.socsav.model.Model;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

public final class GetMyFriends extends CartwheelCallback {
    /**
     * Savings values the comparator treats as missing; a boxed Double NaN matches the first entry
     * because Double.equals treats NaN as equal to itself.
     */
    static final List<?> nanSavings = Arrays.asList(new Number[]{Double.NaN, Float.NaN, null});

    public GetMyFriends(long requestId, Context context) {
        super(requestId, context);
    }

    /**
     * Converts any standard numeric box to an exact BigDecimal, so a Double 0.1 gives its full
     * binary expansion rather than 0.1; any other Number type yields null.
     */
    static BigDecimal toBigDecimal(Number number) {
        return number instanceof Byte ? new BigDecimal(((Byte) number).byteValue())
                : number instanceof Integer ? new BigDecimal(((Integer) number).intValue())
                : number instanceof Short ? new BigDecimal(((Short) number).shortValue())
                : number instanceof Long ? new BigDecimal(((Long) number).longValue())
                : number instanceof Float ? new BigDecimal(((Float) number).floatValue())
                : number instanceof Double ? new BigDecimal(((Double) number).doubleValue())
                : number instanceof BigInteger ? new BigDecimal((BigInteger) number)
                : number instanceof BigDecimal ? (BigDecimal) number : null;
    }

    // Adds the current user to the friends and ranks everyone by savings, highest first.
    private static List<Friend> rankFriends(List<Friend> friends, double myCurrentTotal) {
        List<Friend> rankedFriends = new ArrayList<Friend>(friends.size());
        rankedFriends.addAll(friends);
        Friend currentUser = new Friend("YOU", myCurrentTotal);
        rankedFriends.add(currentUser);
        // Reversed, the comparator puts the largest savings first and NaN savings last. Equal
        // savings keep their input order because the sort is stable, so on a tie the user comes
        // after the friends.
        Collections.sort(rankedFriends, Collections.reverseOrder(new FriendSavingsComparator((byte) 0)));
        // Friends at 40 and 25 with the user at 30 end up ranked 1 and 3, with the user ranked 2.
        for (int i = 0; i < rankedFriends.size(); i++) {
            ((Friend) rankedFriends.get(i)).setRank(i + 1);
        }
        return rankedFriends;
    }

    @Override
    protected final void onSuccess(Object obj, Response response) {
        FriendsResponse friendsResponse = (FriendsResponse) obj;
        List<Friend> rankedFriends;
        Model model = Model.getInstance();

        if (friendsResponse != null) {
            rankedFriends = rankFriends(friendsResponse.friends, model.getMyProfile().userSaving);
            model.setMySortedFriends(rankedFriends);
        } else {
            rankedFriends = rankFriends(new ArrayList<Friend>(), model.getMyProfile().userSaving);
            model.setMySortedFriends(rankedFriends);
        }
        postEvent(new FriendsEvent(this.requestId, response.code(), friendsResponse));
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.getMyFriends", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.getMyFriends", null, null));
    }
}
