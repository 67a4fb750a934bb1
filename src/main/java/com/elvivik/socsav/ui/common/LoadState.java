package com.elvivik.socsav.ui.common;

/**
 * The load states that {@link StateViewController#setState(int)} shows.
 */
public final class LoadState {

    /**
     * These are plain ints. CONTENT and LOADED share 1, so a switch may list only one of them.
     */
    public static final int LOADING = 0;
    public static final int LOADED = 1;
    public static final int ERROR = 2;
    public static final int HIDDEN = 3;
    public static final int CONTENT_HIDDEN = 4;
    /** The content shown: the same state as {@link #LOADED}. */
    public static final int CONTENT = LOADED;

    private LoadState() {
    }
}
