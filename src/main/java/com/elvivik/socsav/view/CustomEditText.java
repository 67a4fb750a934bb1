/*
 * EditText that shows an optional clear view only while it holds text. setClearView attaches a
 * click listener to that view and syncs its visibility at once. After that, each onTextChanged
 * call runs the same visibility check again.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class CustomEditText extends EditText {

    private View clearView;
    private boolean hasText = false;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setClearView(View v){
        clearView = v;
        if(clearView!=null){
            clearView.setOnClickListener(new ClearTextListener(this));
        }
        updateClearViewVisibility();
    }

    private void updateClearViewVisibility(){
        if(getText().length() == 0){
            hasText = false;
            if(clearView!=null){
                clearView.setVisibility(GONE);
            }
        }else{
            // hasText remembers the last non-empty state, so VISIBLE is applied only on the change
            // from empty to non-empty rather than on every keystroke.
            if(!hasText){
                hasText = true;
                if(clearView!=null){
                    clearView.setVisibility(VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();
        // This runs after inflation, so it overrides any select-all-on-focus setting from XML.
        setSelectAllOnFocus(false);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int beforeLength, int afterLength){
        super.onTextChanged(text, start, beforeLength, afterLength);
        updateClearViewVisibility();
    }

}
