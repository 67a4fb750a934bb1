/*
 * Inflates profile_grid_item into itself and measures its height from the width spec.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.elvivik.socsav.R;

public class ProfileGridItem extends RelativeLayout {

    public ProfileGridItem(final Context context) {
        this(context, null);
    }

    public ProfileGridItem(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileGridItem(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot set to true, the inflated views become children of this
        // RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.profile_grid_item, this, true);
    }

    /**
     * For example, an EXACTLY width of 200 makes the item 200 tall, whatever height the parent
     * offers.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Square item: the height follows the width spec
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
