/*
 * Builds the whole layout in code in the constructor: a vertical stack of a 48dp horizontal bar
 * and a divider. Left to right, the bar holds the back view, a weighted title column that takes
 * the leftover width, then the menu row and the right row, each as wide as its children. The
 * remaining methods only change text, colour, visibility or the children of the two rows. They
 * reach these views through the final fields assigned here.
 */
package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.R;

/**
 * Title bar of a page: a back button, a title with an optional subtitle, a row of menu views and a
 * row of right-hand views, with a divider below.
 */
public class OneBoxView extends LinearLayout {
    private final TextView backView;
    private final TextView titleView;
    private final TextView subTitleView;
    private final LinearLayout menuContainer;
    private final LinearLayout rightContainer;
    private final View divider;
    private final LinearLayout bar;

    public OneBoxView(Context context) {
        this(context, null);
    }

    public OneBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 48dp in pixels. It sets the bar's height, the back view's width and height, and the
        // height of both rows.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        backView = new TextView(context);
        backView.setId(R.id.back_icon);
        backView.setText("<");
        backView.setGravity(Gravity.CENTER);
        // The back view shows only a "<" character, so the content description gives screen
        // readers a word for it.
        backView.setContentDescription(context.getString(R.string.dt_common_back));
        bar.addView(backView, new LayoutParams(height, height));
        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setId(R.id.tv_title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titles.addView(titleView);
        subTitleView = new TextView(context);
        // The subtitle starts hidden. setSubTitleVisibility is the only way to show it, and no
        // method here sets its text.
        subTitleView.setVisibility(GONE);
        titles.addView(subTitleView);
        // Zero width with weight 1 makes the title column fill whatever the back view and the two
        // rows leave, which pushes those rows to the right edge.
        bar.addView(titles, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        menuContainer = new LinearLayout(context);
        menuContainer.setOrientation(HORIZONTAL);
        bar.addView(menuContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
        rightContainer = new LinearLayout(context);
        rightContainer.setOrientation(HORIZONTAL);
        bar.addView(rightContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        divider = new View(context);
        divider.setId(R.id.divider_title);
        divider.setBackgroundResource(R.color.ui_common_level5_base_color);
        // The height 1 is in pixels, not dp, so the divider is one pixel thick on any screen.
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setSubTitleVisibility(int visibility) {
        subTitleView.setVisibility(visibility);
    }

    public void setBackOnClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setBackViewColor(int color) {
        backView.setTextColor(color);
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * Whether the back button shows; the title row and right-hand views stay.
     */
    public void setShowOneBox(boolean show) {
        // Acts on the same view as setActionViewVisibility, which accepts any visibility value
        // instead of a flag.
        backView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setActionViewVisibility(int visibility) {
        backView.setVisibility(visibility);
    }

    public void addMenuView(View view) {
        menuContainer.addView(view);
    }

    /**
     * Only the menu row is emptied; views added with addRightView stay.
     */
    public void resetMenu() {
        menuContainer.removeAllViews();
    }

    public void setMenuViewVisibility(int visibility) {
        menuContainer.setVisibility(visibility);
    }

    public void addRightView(View view) {
        rightContainer.addView(view);
    }

    /**
     * Hides the row without removing its children, so setRightButtonVisibility(VISIBLE) shows them
     * again.
     */
    public void hideRightViews() {
        rightContainer.setVisibility(GONE);
    }

    public void setRightButtonVisibility(int visibility) {
        rightContainer.setVisibility(visibility);
    }
}
