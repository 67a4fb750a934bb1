/*
 * Link span that replaces the default link paint: the color is looked up through the stored
 * Context on each draw-state update, and underlining is then forced on.
 */
package com.elvivik.socsav.span;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.URLSpan;

import com.elvivik.socsav.R;

// URLSpan that draws its link text in eden_red, underlined.
public class RedURLSpan extends URLSpan {

    private Context context;

    public RedURLSpan(final String url, final Context context) {
        super(url);
        this.context = context;
    }

    @Override
    public void updateDrawState(final TextPaint paint) {
        paint.setColor(ContextCompat.getColor(context, R.color.eden_red));
        paint.setUnderlineText(true);
    }

}
