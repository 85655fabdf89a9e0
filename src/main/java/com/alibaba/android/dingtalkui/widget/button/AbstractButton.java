/*
 * Chains every constructor into the three-argument one, so each button gets the same three
 * settings: text without caps, centred, on one line. The shorter constructors default the style
 * attribute to the platform's buttonStyle rather than 0, keeping the theme's button look when no
 * style is given.
 */
package com.alibaba.android.dingtalkui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Base of the UI kit's buttons: centred single-line text without the platform's caps.
 */
public class AbstractButton extends AppCompatButton {
    public AbstractButton(Context context) {
        this(context, null);
    }

    public AbstractButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public AbstractButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAllCaps(false);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }
}
