/*
 * Bordered compound input that wraps a CustomEditText together with a clear view and a mask
 * toggle, configured from XML attributes. The constructor inflates the body layout and wires the
 * clear and mask views. It then reads the attributes, fills in defaults in attributeCheck and
 * pushes everything onto the inner EditText in drawDefaultState. Text access and listeners go
 * through to the inner view. Child view state is saved in this control's own SavedState rather
 * than in the shared container, so several controls on one screen do not overwrite each other's
 * child states.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcelable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.Styleables;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class CustomEditTextControl extends RelativeLayout {

    private static final int FONT_NORMAL = 0;
    private static final int FONT_BOOK = 1;

    /**
     * -1 marks a value not yet chosen; attributeCheck replaces it with a default.
     */
    private int imeOptions = -1;
    private int inputType = -1;
    private int maxLength = -1;
    private boolean singleLine = false;
    private int hintTextColor;
    private String hint;
    private boolean password = false;
    /**
     * These are package-private so other classes in this package can reach the inner views and the
     * mask flag.
     */
    CustomEditText editTextView;
    boolean isUnmasked;
    private OnClickListener maskController = new PasswordToggleListener(this);
    TextView maskControlView;
    Context ctx;
    private boolean unmaskable;
    private int font;
    private boolean drawableLeft;

    public CustomEditTextControl(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        ctx = context;

        // inflate the standard layout which must include custom_edit_text_control_text
        LayoutInflater.from(ctx).inflate(R.layout.custom_edit_text_control_body, this, true);

        // set the background for the host so you get a single bordered control
        setBackgroundResource(R.drawable.teal_edittext_border);

        // The layout's view with this id must be a CustomEditText, or the cast fails.
        editTextView = (CustomEditText) this.findViewById(R.id.custom_edit_text_control_text);

        editTextView.setClearView(findViewById(R.id.custom_edit_text_control_clear));
        maskControlView = (TextView) findViewById(R.id.custom_edit_text_mask_control);
        maskControlView.setOnClickListener(maskController);

        // With no attributes none of the setup below runs, so the inner EditText keeps only its
        // layout defaults.
        if (attrs != null) {

            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.CustomEditTextControl, 0, 0);

            // The indexes follow the Styleables.CustomEditTextControl array, and each read
            // supplies its own default, such as 30 characters for maxLength.
            maxLength = typedArray.getInt(2, 30);
            hint = typedArray.getString(3);
            password = typedArray.getBoolean(4, false);
            singleLine = typedArray.getBoolean(5, false);
            hintTextColor = typedArray.getColor(6, -1);
            unmaskable = typedArray.getBoolean(7, false);
            font = typedArray.getInt(9, FONT_NORMAL);
            drawableLeft = typedArray.getBoolean(8, false);
            // A missing IME attribute falls back to IME_ACTION_DONE here, so the IME_ACTION_NEXT
            // default in attributeCheck applies only when -1 itself is passed.
            setIMEOptions(typedArray.getInt(1, EditorInfo.IME_ACTION_DONE));
            setInputType(typedArray.getInt(0, -1));

            // attributeCheck must run before drawDefaultState, which copies imeOptions and
            // inputType onto the EditText.
            attributeCheck();
            drawDefaultState();

            // The array is recycled only after all reads, because it cannot be used once it is
            // returned to the pool.
            typedArray.recycle();
        }
    }

    public void setIMEOptions(final int imeOptions) {
        this.imeOptions = imeOptions;
    }

    public int getIMEOptions() {
        return imeOptions;
    }

    public void setInputType(final int type) {
        this.inputType = type;
    }

    public int getInputType() {
        return inputType;
    }

    private void attributeCheck() {
        if (inputType == -1) {
            this.inputType = InputType.TYPE_CLASS_TEXT;
        }

        if (imeOptions == -1) {
            this.imeOptions = EditorInfo.IME_ACTION_NEXT;
        }

    }

    public String getText() {
        return (editTextView != null) ? editTextView.getText().toString() : null;
    }

    public void setText(CharSequence text) {
        if (editTextView != null) {
            editTextView.setText(text);
        }
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editTextView.addTextChangedListener(watcher);
    }

    private void drawDefaultState() {
        // apply the text appearance outside the layout editor
        if (!editTextView.isInEditMode()) {
            // The single-argument setTextAppearance exists only from API 23; older versions need
            // the overload that takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                editTextView.setTextAppearance(R.style.turtlewax_product_name_my_deals);
            } else {
                editTextView.setTextAppearance(ctx, R.style.turtlewax_product_name_my_deals);
            }
        }

        editTextView.setImeOptions(getIMEOptions());
        editTextView.setInputType(getInputType());
        // This runs after setInputType because changing the input type can reset the single-line
        // mode and the transformation method that these attributes set.
        checkAttributesForCustomEditText();

        // The typeface is set after the text appearance so the style cannot replace it.
        Typeface typeface = TypefaceUtils.load(getContext().getAssets(), getContext().getString(R.string.font_book));
        editTextView.setTypeface(typeface);

        // start with this gone unless it's enabled by the attribute
        if (unmaskable) {
            maskControlView.setVisibility(VISIBLE);
        } else {
            maskControlView.setVisibility(GONE);
        }
    }

    private void checkAttributesForCustomEditText() {
        // set a max on the length
        if (maxLength != -1) {
            // A single LengthFilter replaces any filters already on the EditText; with the default
            // of 30, input stops at 30 characters.
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(maxLength);
            editTextView.setFilters(FilterArray);
        }

        // set the hint
        if (hint != null) {
            editTextView.setHint(hint);
            // The hint also serves as the content description for accessibility services.
            editTextView.setContentDescription(hint);
        }

        // set the hintColor
        if (hintTextColor != -1) {
            editTextView.setHintTextColor(hintTextColor);
        }

        // single line, ellipsized at the end
        if (singleLine) {
            editTextView.setEllipsize(TextUtils.TruncateAt.END);
            editTextView.setSingleLine();
        }

        if (password) {
            editTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        if (drawableLeft) {
            // Before Lollipop the vector search icon is loaded through VectorDrawableCompat; later
            // versions load it directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Drawable drawable_left = VectorDrawableCompat.create(getContext().getResources(), R.drawable.ic_action_search,
                        getContext().getTheme());
                editTextView.setCompoundDrawablesWithIntrinsicBounds(drawable_left, null, null, null);
            } else {
                Drawable drawable_left = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_search, null);
                editTextView.setCompoundDrawablesWithIntrinsicBounds(drawable_left, null, null, null);
            }
        }
    }

    public EditText getEditText() {
        return this.editTextView;
    }


    @Override
    protected Parcelable onSaveInstanceState() {
        // Each child writes into the shared sparse array under its own id, and the result is
        // wrapped together with the superclass state.
        Parcelable superState = super.onSaveInstanceState();
        CustomEditTextControl$SavedState customSavedState = new CustomEditTextControl$SavedState(superState);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).saveHierarchyState(customSavedState.childStates);
        }
        return customSavedState;
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        // This expects the SavedState built by onSaveInstanceState; the base state is restored
        // first, then each child reads back its own entry.
        CustomEditTextControl$SavedState customSavedState = (CustomEditTextControl$SavedState) state;
        super.onRestoreInstanceState(customSavedState.getSuperState());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).restoreHierarchyState(customSavedState.childStates);
        }
    }

    @Override
    protected void dispatchSaveInstanceState(final SparseArray<Parcelable> container) {
        // Only this view is frozen, so the children skip the window-wide container and are saved
        // through onSaveInstanceState instead.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(final SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }
}
