/*
 * Reports a count of items as an int through a single method.
 */
package com.elvivik.socsav.adapter;

public interface CountProvider
{
    int count();
}
