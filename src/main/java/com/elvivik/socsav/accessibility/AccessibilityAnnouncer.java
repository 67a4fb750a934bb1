/*
 * Sends spoken announcements to accessibility services, either from a string resource or from
 * given text, and does nothing while accessibility is off.
 */
package com.elvivik.socsav.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.elvivik.socsav.SocialSavingsApplication;

public final class AccessibilityAnnouncer
{
    public static void announceResource(View view, int resId)
    {
        announce(view, SocialSavingsApplication.getAppContext().getString(resId));
    }

    public static void announce(View view, CharSequence text)
    {
        if (SocialSavingsApplication.getAccessibilityManager().isEnabled())
        {
            // 16384 is the platform's announcement event type; the text and source view let
            // services speak it for that view.
            AccessibilityEvent event = AccessibilityEvent.obtain(16384);
            event.getText().add(text);
            event.setSource(view);
            AccessibilityManager manager = SocialSavingsApplication.getAccessibilityManager();
            if ((manager != null) && (manager.isEnabled()))
                manager.sendAccessibilityEvent(event);
        }
    }
}
