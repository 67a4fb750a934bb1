package com.elvivik.socsav.view;

import android.view.View;

/**
 * Listener that clears out the text of {@link #editText} when clicked.
 */
final class ClearTextListener implements View.OnClickListener {
    final CustomEditText editText;

    ClearTextListener(CustomEditText editText) {
        this.editText = editText;
    }

    /**
     * Passing null empties the field rather than setting any literal text.
     */
    @Override
    public final void onClick(View v) {
        editText.setText(null);
    }
}
