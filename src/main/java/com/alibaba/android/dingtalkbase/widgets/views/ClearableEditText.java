/*
 * A text field that shows a clear mark at its right end only while a mark has been set, the field
 * has the focus and it holds text. A text watcher and a focus listener both call updateClearMark,
 * which swaps the mark in or out of the right compound-drawable slot. onTouchEvent treats a finger
 * lifted over that slot as a tap on the mark and empties the field, which fires the watcher again
 * and hides the mark. No mark ever shows until setClearDrawable is called.
 */
package com.alibaba.android.dingtalkbase.widgets.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field with a clear mark at its end, shown while it has text and has the focus; tapping
 * the mark empties the field.
 */
public class ClearableEditText extends AppCompatEditText {
    private Drawable clearDrawable;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearMark();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Losing the focus hides the mark even while the field still has text.
        setOnFocusChangeListener((v, hasFocus) -> updateClearMark());
    }

    public void setClearDrawable(Drawable drawable) {
        clearDrawable = drawable;
        // setCompoundDrawables draws each drawable within its own bounds, so a mark with empty
        // bounds would not show. Bounds the caller already set are kept.
        if (clearDrawable != null && clearDrawable.getBounds().isEmpty()) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        updateClearMark();
    }

    private void updateClearMark() {
        // The left, top and bottom slots are passed back unchanged, so only the right slot is
        // swapped.
        Drawable[] drawables = getCompoundDrawables();
        boolean show = clearDrawable != null && hasFocus() && getText() != null && getText().length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot 2 holds the mark only while it is shown, so a hidden mark never clears the field.
        Drawable end = getCompoundDrawables()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            // Emptying the text fires onTextChanged, which hides the mark again.
            setText(null);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
