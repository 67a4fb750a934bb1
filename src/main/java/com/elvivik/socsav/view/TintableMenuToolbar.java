/*
 * Toolbar that tints the icon of every item of each menu it inflates, using one color read from
 * its style, with black as the default.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;

import com.elvivik.socsav.Styleables;
import com.elvivik.socsav.util.DrawableTintUtils;

public class TintableMenuToolbar extends CalligraphyCompatToolbar {

    private final int tintColor;

    public TintableMenuToolbar(final Context context) {
        this(context, null);
    }

    public TintableMenuToolbar(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintableMenuToolbar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray a = context.obtainStyledAttributes(attrs, Styleables.TintableMenuToolbar, defStyleAttr, 0);
        try {
            // Index 0 of Styleables.TintableMenuToolbar holds the tint, and Color.BLACK applies
            // when it is unset.
            tintColor = a.getColor(0, Color.BLACK);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void inflateMenu(final int resId) {
        super.inflateMenu(resId);

        final Menu menu = getMenu();
        // Tinting covers the items present right after this inflation; items added to the menu
        // later keep their own icons.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem menuItem = menu.getItem(i);
            menuItem.setIcon(DrawableTintUtils.tintDrawable(menuItem.getIcon(), tintColor));
        }
    }
}
