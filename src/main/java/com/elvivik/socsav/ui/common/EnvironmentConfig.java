/*
 * Supplies the string resource ids for an environment's URL, Fb app id and app key.
 */
package com.elvivik.socsav.ui.common;

public interface EnvironmentConfig {
    int getUrlResId();
    int getFbAppIdResId();
    int getAppKeyResId();
}
