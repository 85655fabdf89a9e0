/*
 * The fragment draws its rows by hand into a vertical LinearLayout it makes itself, with no layout
 * file or adapter. loadData copies the rows and calls render, which rebuilds every row view.
 * render runs again when the view is made, so rows loaded before onCreateView still show.
 */
package com.alibaba.android.user.profile.v2;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.rimet.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A profile's info list, one line a row: the label on the left, the content on the right; a row
 * with a listener can be tapped. The org map says whose profile it is (1: org id, 2: uid).
 */
public class SingleLineUserInfoFragment extends Fragment {
    private LinearLayout list;
    private Map<Integer, Long> orgMap;
    private final List<UserInfoItemObject> items = new ArrayList<>();

    public void setOrgMap(Map<Integer, Long> orgMap) {
        this.orgMap = orgMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // Rows loaded before the view existed are drawn now. render did nothing then because list
        // was null.
        render();
        return list;
    }

    /** Shows the rows (a copy of the list is kept). */
    public void loadData(List<UserInfoItemObject> data) {
        // Clearing first means each call replaces the rows instead of adding to them. Null data
        // leaves the list empty.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        render();
    }

    private void render() {
        // Before onCreateView there is no list, so rows are only stored until the view is made.
        if (list == null) {
            return;
        }
        // Each call starts from no rows, so a new load never leaves old rows behind.
        list.removeAllViews();
        // 16 dp in pixels: rows get that much on the left and right and half of it at the top and
        // bottom. At a density of 3 that is 48 px on the sides and 24 px above and below.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        for (UserInfoItemObject item : items) {
            // Null entries in the loaded list are skipped, not drawn as empty rows.
            if (item == null) {
                continue;
            }
            LinearLayout row = new LinearLayout(list.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            TextView tip = new TextView(list.getContext());
            tip.setText(item.mTip);
            tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tip.setTextColor(getResources().getColor(R.color.ui_common_level2_base_color));
            // With zero width, weights 1 and 2 split the space inside the padding one third to two
            // thirds between label and content, whatever the text lengths.
            row.addView(tip, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            TextView content = new TextView(list.getContext());
            content.setText(item.mContent);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            content.setTextColor(getResources().getColor(R.color.ui_common_level1_base_color));
            content.setGravity(Gravity.END);
            row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
            // A row with no listener gets no click handler, so it does not react to taps.
            if (item.mListener != null) {
                row.setOnClickListener(item.mListener);
            }
            list.addView(row);
        }
    }
}
