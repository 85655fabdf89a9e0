/*
 * A vertical, horizontally centred stack of four parts for a list with no rows: an image, a title,
 * a description and an action button. The constructor adds each part hidden. A part becomes
 * visible only when a setter gives it its content. The setters for colour, background, listener,
 * size and margin change only how a part looks or acts, never whether it shows. Callers therefore
 * set the content for each part they want, in any order.
 */
package com.alibaba.android.dingtalkbase.widgets.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The view a list shows in its place while it has no rows: an image, a title, a description and
 * an action button, each shown once it is given.
 */
public class RimetListEmptyView extends LinearLayout {
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView descriptionView;
    private final TextView actionView;

    public RimetListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The add order fixes the top-to-bottom order: image, title, description, action.
        imageView = add(new ImageView(context));
        titleView = add(new TextView(context));
        descriptionView = add(new TextView(context));
        actionView = add(new TextView(context));
    }

    private <V extends View> V add(V view) {
        // Every part starts GONE, so an unset part takes no space in the stack.
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setEmptyImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
        // A null drawable hides the image again instead of leaving an empty gap.
        imageView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setEmptyIconViewSize(int px) {
        // Replaces the image's params with a square of px by px; they are raw pixels, not dp.
        imageView.setLayoutParams(new LayoutParams(px, px));
    }

    /** The glyph in place of the image; 0 for none. */
    public void setEmptyIconFontResource(int textRes) {
        // A nonzero resource goes through setEmptyTextContent, so it becomes the title's text and
        // shows the title; 0 changes nothing.
        if (textRes != 0) {
            setEmptyTextContent(textRes);
        }
    }

    public void setEmptyTextContent(int textRes) {
        titleView.setText(textRes);
        titleView.setVisibility(VISIBLE);
    }

    /**
     * Same as setEmptyTextContent, but keeps the builder's spans, such as colours or links inside
     * the title.
     */
    public void setEmptyTextContentSpanStringBuilder(SpannableStringBuilder text) {
        titleView.setText(text);
        titleView.setVisibility(VISIBLE);
    }

    public void setEmptyTextContentColor(int color) {
        // Only the colour changes; a title with no text set stays hidden.
        titleView.setTextColor(color);
    }

    public void setEmptyDescription(int textRes) {
        descriptionView.setText(textRes);
        descriptionView.setVisibility(VISIBLE);
    }

    /** The space above the action button, in dp. */
    public void setBtnMarginTop(int dp) {
        // New params replace any earlier ones, so repeated calls do not add up the margin.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // dp is converted with the display density: 12 dp at density 2 gives 24 px.
        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        actionView.setLayoutParams(params);
    }

    public void setEmptyActionText(int textRes) {
        actionView.setText(textRes);
        // Only the text makes the button visible; a background or listener alone leaves it hidden.
        actionView.setVisibility(VISIBLE);
    }

    public void setEmptyActionBackgroundResource(int drawableRes) {
        actionView.setBackgroundResource(drawableRes);
    }

    public void setEmptyActionListener(OnClickListener listener) {
        // The listener is attached whether the button is visible or not.
        actionView.setOnClickListener(listener);
    }
}
