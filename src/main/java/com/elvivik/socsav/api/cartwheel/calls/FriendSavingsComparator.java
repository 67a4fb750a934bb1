/*
 * Orders Friend objects by savings for the ranking in GetMyFriends, treating a NaN saving as
 * smaller than any number and comparing the rest exactly as BigDecimal values.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import com.elvivik.socsav.model.Friend;

import java.util.Comparator;

final class FriendSavingsComparator implements Comparator {
    private FriendSavingsComparator() {
    }

    /**
     * The byte argument is ignored; this is the constructor GetMyFriends uses.
     */
    FriendSavingsComparator(byte b) {
        this();
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        double savings1 = ((Friend) obj).getFriendSavings();
        double savings2 = ((Friend) obj2).getFriendSavings();

        // Checked first; two NaN savings compare as equal.
        if (GetMyFriends.nanSavings.contains(Double.valueOf(savings1))) {
            return GetMyFriends.nanSavings.contains(Double.valueOf(savings2)) ? 0 : -1;
        }
        if (GetMyFriends.nanSavings.contains(Double.valueOf(savings2))) {
            return 1;
        }
        // For example, 12.5 against 3.0 gives 1.
        return GetMyFriends.toBigDecimal(Double.valueOf(savings1))
                .compareTo(GetMyFriends.toBigDecimal(Double.valueOf(savings2)));
    }
}
