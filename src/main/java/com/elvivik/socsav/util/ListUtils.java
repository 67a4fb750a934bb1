/*
 * Turns a List into an ArrayList, returning the same object when it already is one, so changes are
 * shared, and copying it otherwise; null gives null.
 */
package com.elvivik.socsav.util;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {

    public static <T> ArrayList<T> toArrayList(List<T> list) {
        ArrayList<T> arrayList = null;
        if (list != null) {
            if (list instanceof ArrayList<?>) {
                arrayList = (ArrayList<T>) list;
            } else {
                arrayList = new ArrayList<>(list);
            }
        }
        return arrayList;
    }
}
