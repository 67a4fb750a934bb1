/*
 * Holds the attribute id arrays that the custom views pass when reading their styled attributes,
 * so an attribute's index is its position in its array.
 */
package com.elvivik.socsav;

/**
 * Attribute arrays of the custom views (declared in res/values/attrs.xml), each in the order of
 * the indices that its view reads.
 */
public final class Styleables {

    /**
     * Index 0 is the text, index 1 the icon.
     */
    public static final int[] MainTabView = {android.R.attr.text, android.R.attr.icon};

    /**
     * Mixes platform and app attributes; reordering shifts the index of every later entry, e.g.
     * font sits at index 9.
     */
    public static final int[] CustomEditTextControl = {android.R.attr.inputType, android.R.attr.imeOptions,
            android.R.attr.maxLength, android.R.attr.hint, android.R.attr.password, android.R.attr.singleLine,
            android.R.attr.textColorHint, R.attr.unmaskable, R.attr.drawableLeft, R.attr.font};

    public static final int[] FlowLayout = {R.attr.layout_horizontalSpacing, R.attr.layout_verticalSpacing,
            R.attr.wrapIndentation};

    public static final int[] PointsDial = {R.attr.trackDrawable, R.attr.fillDrawable, R.attr.cartDrawable};

    public static final int[] TintableMenuToolbar = {R.attr.tintColor};

    public static final int[] ViewPagerIndicator = {R.attr.dotSize, R.attr.dotSelector};

    /**
     * initialRowCount and rowHeight are app attributes; the other four are platform ones.
     */
    public static final int[] ExpandableAdapterView = {R.attr.initialRowCount, android.R.attr.columnWidth,
            R.attr.rowHeight, android.R.attr.stretchMode, android.R.attr.horizontalSpacing,
            android.R.attr.verticalSpacing};

    /**
     * Constants only; the class is never instantiated.
     */
    private Styleables() {
    }
}
