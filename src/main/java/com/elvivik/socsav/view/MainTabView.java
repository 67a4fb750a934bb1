/*
 * Builds a tab from an inflated icon and label layout and fills them from styled attributes.
 * Selection switches the label size and the top padding between preloaded active and inactive
 * dimensions. Each drawable state change recolors the icon from a color state list. The
 * constructor inflates and binds first, then reads attributes and dimensions, and only then
 * applies the unselected look.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;
import com.elvivik.socsav.Styleables;

public class MainTabView extends LinearLayout {
    @BindView(R.id.tab_icon)
    ImageView iconView;
    @BindView(R.id.tab_text)
    TextView textView;

    private final int textSizeActive;
    private final int textSizeInactive;
    private final int paddingTopActive;
    private final int paddingTopInactive;

    private final ColorStateList tintList;

    public MainTabView(Context context) {
        this(context, null);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.mainTabStyle);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating and binding must come before the attributes are read, because the text and
        // icon are set through the bound views.
        LayoutInflater.from(context).inflate(R.layout.view_main_tab, this);
        ButterKnife.bind(this);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.MainTabView, defStyleAttr, 0);
        try {
            CharSequence text = a.getText(0);
            // -1 marks a missing icon attribute, which leaves the inflated image as it is.
            int iconRes = a.getResourceId(1, -1);

            textView.setText(text);
            if (iconRes != -1) {
                iconView.setImageResource(iconRes);
            }
        } finally {
            a.recycle();
        }

        textSizeActive = getResources().getDimensionPixelSize(R.dimen.main_tab_text_active);
        textSizeInactive = getResources().getDimensionPixelSize(R.dimen.main_tab_text_inactive);
        paddingTopActive = getResources().getDimensionPixelSize(R.dimen.main_tab_padding_top_active);
        paddingTopInactive = getResources().getDimensionPixelSize(R.dimen.main_tab_padding_top_inactive);

        tintList = android.support.v4.content.ContextCompat.getColorStateList(getContext(), R.color.main_tab_selector);

        // Runs last, once all four dimensions are loaded, so the tab starts with the inactive size
        // and padding.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeActive);
            // Only the top padding changes here; the current left, right and bottom padding are
            // passed back unchanged.
            setPadding(getPaddingLeft(), paddingTopActive, getPaddingRight(), getPaddingBottom());
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInactive);
            setPadding(getPaddingLeft(), paddingTopInactive, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Picks the tint matching the current state set, such as selected or pressed, and falls
        // back to 0 when no entry matches.
        int color = tintList.getColorForState(getDrawableState(), 0);
        iconView.setColorFilter(color);
        iconView.invalidate();
    }
}
