package com.elvivik.socsav.util;

/**
 * Holds two integers. Simple helper object for when Tuple<Integer,Integer> is overkill.
 */
public final class IntPair {

    // public for easy access.
    @SuppressWarnings({"PMD.ShortVariable", "CheckStyle.DeclarationOrder"})
    public final int first;
    /**
     * Fields are final and public, so a pair never changes after construction and needs no
     * getters.
     */
    @SuppressWarnings({"PMD.ShortVariable", "checkStyle.DeclarationOrder"})
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
