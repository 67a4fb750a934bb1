package com.elvivik.socsav.api.venue;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns a list into an Observable that emits each of its items
 */
public final class ListToObservable implements Func1 {
    /**
     * The function keeps no state, so one shared instance serves all callers.
     */
    private static final ListToObservable INSTANCE = new ListToObservable();

    private ListToObservable() {
        //singleton
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call(Object o) {
        // The argument must be a List; anything else throws ClassCastException here.
        return Observable.from((Iterable) (List) o);
    }
}
