/*
 * Shows a 40 by 40 gray oval as the end compound drawable while the text is non-empty. The view
 * watches its own text to add or remove the oval. A touch release over the oval clears the text,
 * which in turn hides the oval through afterTextChanged.
 */
package com.evnora.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

/**
 * An AutoCompleteTextView with a clear button at its end while it holds text; a tap on the button
 * clears the text and tells the OnClearListener.
 */
public class DeleteableAutoCompleteTextView extends AutoCompleteTextView implements TextWatcher {

    public interface OnClearListener {
        void onClear();
    }

    private final GradientDrawable clearButton = new GradientDrawable();
    private OnClearListener onClearListener;

    public DeleteableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearButton.setShape(GradientDrawable.OVAL);
        clearButton.setColor(Color.GRAY);
        clearButton.setSize(40, 40);
        // Bounds are set by hand because setCompoundDrawables uses the drawable's existing bounds
        // rather than its intrinsic size.
        clearButton.setBounds(0, 0, 40, 40);
        addTextChangedListener(this);
        showClearButton(false);
    }

    public void setOnClearListener(OnClearListener listener) {
        this.onClearListener = listener;
    }

    private void showClearButton(boolean show) {
        // Slot 2 of the compound drawables is the end (right) one that onTouchEvent checks.
        setCompoundDrawables(null, null, show ? clearButton : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is a strip at the right edge as wide as the button; for example, with width
        // 600 and right padding 20, a release at x of 540 or more clears. The null check makes
        // touches there act normally while the button is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearButton.getBounds().width()) {
            setText("");
            if (onClearListener != null) {
                onClearListener.onClear();
            }
            // Returning true consumes the release, so the field does not also handle it as a
            // normal tap.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        showClearButton(s.length() > 0);
    }
}
