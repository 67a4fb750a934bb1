/*
 * Text field that switches between a read-only TextView and an EditText when the action button is
 * tapped. setIsInEditMode swaps which view is visible, along with the button icon and its
 * accessibility label. In edit mode it also focuses the EditText and asks for the keyboard.
 * setText keeps both views holding the same text, and isInputValid checks an entry as an email
 * address, putting any error on the EditText. The committed-text listener is only stored here.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvivik.socsav.R;

public class EditableTextView extends RelativeLayout {

    private static final int DRAWABLE_EDIT = R.drawable.ic_action_edit;
    private static final int DRAWABLE_SAVE = R.drawable.ic_action_save;

    private ImageButton imagebutton;
    TextView textView;
    EditText editText;
    boolean isInEditMode;
    OnTextCommittedListener listener;
    private OnClickListener actionClickListener = new EditToggleListener(this);

    public EditableTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.editable_textview, this, true);

        textView = (TextView) findViewById(R.id.text);
        editText = (EditText) findViewById(R.id.edittext);
        imagebutton = (ImageButton) findViewById(R.id.action_button);
        imagebutton.setOnClickListener(actionClickListener);

        // The view starts in display mode, with the TextView shown and the edit icon on the
        // button.
        setIsInEditMode(false);
    }

    public void setIsInEditMode(final boolean isInEditMode) {
        this.isInEditMode = isInEditMode;

        if (this.isInEditMode) {
            textView.setVisibility(GONE);
            editText.setVisibility(VISIBLE);
            imagebutton.setImageResource(DRAWABLE_SAVE);
            imagebutton.setContentDescription(getContext().getString(R.string.save_email_accessibility));
            // Focus comes first because the input method manager shows the keyboard for the
            // focused view.
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            editText.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
            imagebutton.setImageResource(DRAWABLE_EDIT);
            imagebutton.setContentDescription(getContext().getString(R.string.edit_email_accessibility));
        }
    }

    public void setText(final CharSequence text) {
        textView.setText(text);
        editText.setText(text);
    }

    public void setEditableTextSavedListener(final OnTextCommittedListener listener) {
        this.listener = listener;
    }

    /**
     * Empty text gives the blank-email error, and text that does not match the platform email
     * pattern, for example "abc", gives the invalid-email error. Both cases return false; only a
     * match returns true.
     */
    final boolean isInputValid(final CharSequence text) {
        boolean isInputValid = false;
        if (text.length() == 0) {
            editText.setError(
                    getContext().getString(R.string.accounts_error_email_blank));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            editText.setError(
                    getContext().getString(R.string.accounts_error_email_invalid));
        } else {
            isInputValid = true;
        }

        return isInputValid;
    }

}
