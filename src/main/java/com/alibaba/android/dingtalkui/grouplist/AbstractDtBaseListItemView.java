package com.alibaba.android.dingtalkui.grouplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.alibaba.android.rimet.R;

/**
 * Base of the UI kit's list rows: inflates the row layout and owns its selector, a check box
 * shown on the left (position 1) or the right (position 2) of the row.
 */
public abstract class AbstractDtBaseListItemView extends FrameLayout {
    public static final int SELECTOR_NONE = 0;
    public static final int SELECTOR_LEFT = 1;
    public static final int SELECTOR_RIGHT = 2;

    private int mSelectorPosition = SELECTOR_NONE;
    private boolean mSelectorChecked;

    public AbstractDtBaseListItemView(Context context) {
        this(context, null);
    }

    public AbstractDtBaseListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractDtBaseListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dt_common_list_item_view, this, true);
    }

    public void setSelectorPosition(int position) {
        mSelectorPosition = position;
        findViewById(R.id.dt_list_item_select_left).setVisibility(position == SELECTOR_LEFT ? VISIBLE : GONE);
        findViewById(R.id.dt_list_item_select_right).setVisibility(position == SELECTOR_RIGHT ? VISIBLE : GONE);
        applySelector();
    }

    /** The check box on the side chosen with {@link #setSelectorPosition}; the right one by default. */
    public View getSelectView() {
        return findViewById(mSelectorPosition == SELECTOR_LEFT ? R.id.dt_list_item_select_left : R.id.dt_list_item_select_right);
    }

    public void setSelectorChecked(boolean checked) {
        mSelectorChecked = checked;
        if (mSelectorPosition == SELECTOR_NONE) {
            setSelectorPosition(SELECTOR_RIGHT);
        } else {
            applySelector();
        }
    }

    public boolean isSelectorChecked() {
        return mSelectorChecked;
    }

    private void applySelector() {
        ((CheckBox) findViewById(R.id.dt_list_item_select_left)).setChecked(mSelectorChecked);
        ((CheckBox) findViewById(R.id.dt_list_item_select_right)).setChecked(mSelectorChecked);
    }
}
