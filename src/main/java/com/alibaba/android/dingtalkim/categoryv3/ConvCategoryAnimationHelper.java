package com.alibaba.android.dingtalkim.categoryv3;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Folds and unfolds the side panel's category list: a tap on the header toggles it (the list
 * fades in or out, the edit button shows only while unfolded), and the state is kept for next
 * time. The panel takes no touches while the list fades.
 */
public class ConvCategoryAnimationHelper {
    private static final long DURATION = 200L;

    private final InterceptableConstraintLayout panel;
    private final RecyclerView listView;
    private final View editButton;
    private boolean expanded = true;

    public ConvCategoryAnimationHelper(InterceptableConstraintLayout panel, RecyclerView listView, TextView header,
            TextView subtitle, View editButton) {
        this.panel = panel;
        this.listView = listView;
        this.editButton = editButton;
        header.setOnClickListener(v -> toggle());
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        listView.animate().cancel();
        listView.setAlpha(1f);
        listView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        editButton.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    private void toggle() {
        final boolean expand = !expanded;
        expanded = expand;
        unnamed.PrefUtils2.putBoolean(ConvCategoryHelper.KEY_PANEL_EXPANDED, expand);
        panel.setIntercept(true);
        listView.setVisibility(View.VISIBLE);
        listView.setAlpha(expand ? 0f : 1f);
        listView.animate().alpha(expand ? 1f : 0f).setDuration(DURATION).withEndAction(() -> {
            panel.setIntercept(false);
            setExpanded(expand);
        }).start();
    }
}
