/*
 * Base for form item views: during construction it inflates the subclass's layout into itself and
 * then asks the subclass to locate the label and the must-fill mark among the inflated views.
 * Because initViews runs inside the superclass constructor, the abstract methods run before the
 * subclass's own fields are initialized, so they must not depend on them.
 */
package com.alibaba.android.dingtalkui.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.widget.base.AbstractImageView;
import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;

/**
 * Base of a form item: inflates the item's layout and finds its label and its must-fill mark.
 */
public abstract class AbstractFormView extends FrameLayout {
    /**
     * Whatever getLabelViewInParent returned when the view was built.
     */
    public AbstractTextView label;
    public AbstractImageView mustFillIndicator;

    public AbstractFormView(@NonNull Context context) {
        this(context, null);
    }

    public AbstractFormView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        // With attachToRoot true, the layout becomes a child of this frame; it must be inflated
        // before the lookups below can find anything.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        label = getLabelViewInParent();
        mustFillIndicator = getMustFillIndicatorViewInParent();
    }

    public abstract int getLayoutId();

    public abstract AbstractImageView getMustFillIndicatorViewInParent();

    public abstract AbstractTextView getLabelViewInParent();
}
