/*
 * Memberless class; ViewFactory.create takes an instance of it.
 */
package com.elvivik.socsav;

public final class ViewModule
{
}
