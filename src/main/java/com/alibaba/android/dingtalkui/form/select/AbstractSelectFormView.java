/*
 * Base for select-style form rows that carry an arrow indicator beside the label and
 * required-field mark. Each constructor hands off to the parent view, then reads the
 * arrowDirection XML attribute and applies it to the arrow. Subclasses supply the indicator
 * through getIndicatorInParent, which initViews stores in indicator. getArrowIndicator and
 * setArrowDirection cast that field, so the subclass must return a DtArrowView.
 */
package com.alibaba.android.dingtalkui.form.select;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.form.AbstractFormView;
import com.alibaba.android.dingtalkui.form.privatewidget.FormLabelTextView;
import com.alibaba.android.dingtalkui.widget.base.AbstractImageView;
import com.alibaba.android.dingtalkui.widget.image.DtArrowView;
import com.alibaba.android.dingtalkui.widget.image.DtRedAsteriskView;

import unnamed.SelectFormStyleables;

/**
 *
 * 选择表单项模板
 */
public abstract class AbstractSelectFormView extends AbstractFormView {

    /**
     * Set in initViews; it must be a DtArrowView, or the arrow accessors below fail on their cast.
     */
    public AbstractImageView indicator;

    public AbstractSelectFormView(@NonNull Context context) {
        super(context);
        initAttributes(null);
    }

    public AbstractSelectFormView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public AbstractSelectFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, SelectFormStyleables.AbstractSelectFormView);
        // 0 is the fallback when the attribute is absent, which includes the null attrs passed by
        // the one-argument constructor.
        int direction = ta.getInteger(SelectFormStyleables.AbstractSelectFormView_arrowDirection, 0);
        ta.recycle();

        // Only a non-zero direction is applied, so the arrow otherwise keeps its own default;
        // applying it relies on indicator already having been set by initViews.
        if (direction != 0) {
            setArrowDirection(direction);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        indicator = getIndicatorInParent();
    }

    /**
     * @return indicator view in parent layout xml
     */
    public abstract AbstractImageView getIndicatorInParent();

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getArrowIndicator().setEnabled(enabled);
    }

    public final DtArrowView getArrowIndicator() {
        return (DtArrowView) indicator;
    }

    public final FormLabelTextView getLabel() {
        return (FormLabelTextView) label;
    }

    public final DtRedAsteriskView getMustFillIndicator() {
        return (DtRedAsteriskView) mustFillIndicator;
    }

    public void setArrowDirection(int direction) {
        getArrowIndicator().setArrowDirection(direction);
    }
}
