package com.elvivik.socsav.api.venue;

import java.util.List;

import rx.c.f_2;
import rx.i_2;

/**
 * Turns a list into an Observable that emits each of its items
 */
public final class ListToObservable implements f_2 {
    /**
     * The function keeps no state, so one shared instance serves all callers.
     */
    private static final ListToObservable INSTANCE = new ListToObservable();

    private ListToObservable() {
        //singleton
    }

    public static f_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call(Object o) {
        // The argument must be a List; anything else throws ClassCastException here.
        return i_2.a((Iterable) (List) o);
    }
}
