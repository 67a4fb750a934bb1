package com.elvivik.socsav.events.ui;

import com.elvivik.socsav.holder.BaseHolder;

/**
 * Asks for the scanner; it reaches the scan handler that takes a BaseHolder.
 */
public class OpenScanner extends BaseHolder {
}
