/*
 * Lays tabs out in one horizontal row of equal widths, keeps at most one selected and reports
 * taps. Each tab's click handler selects that tab and then tells the listener set by
 * setTabListener.
 */
package com.alibaba.lightapp.runtime.ariver.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import dingtalk.alipay.mobile.nebula.view.H5TabbarLayout;

/** The tabs of a mini app's session tab bar, side by side; one is selected, taps go to the listener. */
public class TheOneTabBarLayout extends LinearLayout {
    private H5TabbarLayout.H5TabListener mListener;

    public TheOneTabBarLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void addTab(int index, View tab) {
        // An out-of-range index appends the tab; with 3 tabs, index 7 or -1 puts it at 3.
        int at = index < 0 || index > getChildCount() ? getChildCount() : index;
        // Width 0 with weight 1 gives every tab an equal share of the row.
        addView(tab, at, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.setOnClickListener(v -> {
            // The tab's position is read at click time, so it stays right after other tabs are
            // added or removed.
            int position = indexOfChild(v);
            selectTab(position);
            if (mListener != null) {
                mListener.onTabItemClicked(position, v);
            }
        });
    }

    public void removeTab(int index) {
        if (index >= 0 && index < getChildCount()) {
            removeViewAt(index);
        }
    }

    public int getTabSize() {
        return getChildCount();
    }

    public void selectTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // An index matching no tab, such as -1, leaves every tab unselected.
            getChildAt(i).setSelected(i == index);
        }
    }

    public void setTabListener(H5TabbarLayout.H5TabListener listener) {
        mListener = listener;
    }
}
