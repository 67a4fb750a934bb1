package com.elvivik.socsav;

/**
 * Module with no members; ProvidesServiceFactory and LogTreeFactory hold it but never read it.
 */
public final class AppModule {
}
