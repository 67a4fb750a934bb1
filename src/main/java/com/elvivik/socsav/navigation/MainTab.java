/*
 * Names the five main tabs, and MainTabManager maps each one to a view and a fragment.
 */
package com.elvivik.socsav.navigation;

public enum MainTab {
    OFFERS,
    MY_LIST,
    CHECKOUT,
    PROFILE,
    PERKS
}
