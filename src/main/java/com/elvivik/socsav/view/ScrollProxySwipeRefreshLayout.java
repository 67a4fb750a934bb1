/*
 * Swipe-to-refresh layout whose check for whether the child can scroll up can be replaced by a
 * ConditionCheck. While that check reports true, a downward pull does not start a refresh; with no
 * check set, the default test is used.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class ScrollProxySwipeRefreshLayout extends SwipeRefreshLayout {

    private ConditionCheck scrollProxy;

    public ScrollProxySwipeRefreshLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public boolean canChildScrollUp() {
        return scrollProxy == null ? super.canChildScrollUp() : scrollProxy.isMet();
    }

    public void setScrollProxy(final ConditionCheck scrollProxy) {
        this.scrollProxy = scrollProxy;
    }
}
