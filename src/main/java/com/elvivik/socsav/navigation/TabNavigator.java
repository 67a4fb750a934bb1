/*
 * Navigation the host provides: select a tab, optionally with arguments, or show a fragment,
 * optionally with shared elements. MainTabManager calls only selectTab.
 */
package com.elvivik.socsav.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.View;

public interface TabNavigator {
    void selectTab(MainTab tab);

    void selectTabWithArguments(MainTab tab, Bundle arguments);

    void showFragment(Fragment fragment);

    void showFragmentWithSharedElements(Fragment fragment, Pair<String, View>... sharedElements);
}
