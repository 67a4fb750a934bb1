/*
 * Empty module class; ShareHandlerFactory holds it but builds handlers without reading it.
 */
package com.elvivik.socsav.sharing;

public final class ShareModule {}
