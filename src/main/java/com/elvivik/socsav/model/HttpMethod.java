/*
 * Lists the four request verbs; HttpRequest parcels a method by its ordinal.
 */
package com.elvivik.socsav.model;

public enum HttpMethod {GET, PUT, POST, DELETE}
