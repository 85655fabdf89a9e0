/*
 * A text view that draws its text twice to outline it. A helper TextView built from the same
 * attributes paints the text with a stroke style in strokeColor, and this view's own fill is drawn
 * on top of it. The overrides keep the helper in step: text is copied in onMeasure, the helper is
 * measured with the same specs, laid out with the same bounds and given the same layout params.
 * Stroke width and color come from XML, defaulting to 2 px and a color resource.
 */
package com.alibaba.android.dingtalkbase.widgets.danmaku;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ColorRes3;
import unnamed.StyleableRes;

/**
 * 带描边的文字TextView
 */
public class StrokeTextView extends AppCompatTextView {

    public TextView strokeView = null;
    public int strokeWidth = 2;
    public int strokeColor;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The helper is built with the same attrs, so it picks up the same text size and typeface.
        // It is never added to a view tree and is only drawn by hand in onDraw.
        strokeView = new TextView(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, StyleableRes.DTStrokeTextView, 0, 0);
        // The fallback of 2 is in pixels, since getDimensionPixelSize returns pixels.
        strokeWidth = array.getDimensionPixelSize(StyleableRes.DTStrokeTextView_strokeTv_stroke_width, 2);
        strokeColor = array.getColor(StyleableRes.DTStrokeTextView_strokeTv_stroke_color, getResources().getColor(ColorRes3.danmaku_stroke_text_color));
        array.recycle();

        init();
    }


    /**
     * Stroke paint, color and gravity are copied once, at construction. Later gravity changes on
     * this view do not reach the helper.
     */
    public void init() {
        Paint tp = strokeView.getPaint();
        tp.setStrokeWidth(strokeWidth);
        tp.setStyle(Paint.Style.STROKE);
        strokeView.setTextColor(strokeColor);
        strokeView.setGravity(getGravity());
    }


    @Override
    public void onDraw(Canvas canvas) {
        // The outline is drawn first so that the fill from super covers the stroke's inner half,
        // leaving only its outer edge visible.
        strokeView.draw(canvas);
        super.onDraw(canvas);

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence strokeText = strokeView.getText();
        // Text is synced here rather than in setText, so new text reaches the outline at the next
        // measure pass. postInvalidate then asks for a redraw with the updated outline.
        if (strokeText == null || !strokeText.equals(getText())) {
            strokeView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }

}
