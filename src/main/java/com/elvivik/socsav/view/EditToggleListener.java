/*
 * Click handler that flips an EditableTextView between showing its text and editing it. Outside
 * edit mode a click only enters edit mode; inside it, the typed text is copied to the text view
 * and committed only if isInputValid accepts it.
 */
package com.elvivik.socsav.view;

import android.text.Editable;
import android.view.View;

/**
 * Toggles between edit and non-edit states.  Also commits the text if it is valid.
 */
final class EditToggleListener implements View.OnClickListener {
    final EditableTextView view;

    EditToggleListener(EditableTextView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Invalid text keeps the view in edit mode, and no listener is notified.
        if (view.isInEditMode) {
            Editable text = view.editText.getText();
            if (view.isInputValid(text)) {
                view.textView.setText(text);
                view.setIsInEditMode(false);
                if (view.listener != null) {
                    view.listener.onTextCommitted(view.getId(), text);
                }
            }
        } else {
            view.setIsInEditMode(true);
        }
    }
}
