/*
 * A horizontal RecyclerView with no overscroll glow. An item decoration pulls every avatar after
 * the first 4dp to the left so it overlaps its neighbor, and disabling the view dims it.
 */
package com.alibaba.android.dingtalkui.form.privatewidget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkui.form.select.DtFormSmallAvatarGroupAdapter;

/**
 * A row of small avatars that overlap a little, filled by a {@link DtFormSmallAvatarGroupAdapter}.
 */
public class FormSmallAvatarGroup extends RecyclerView {
    public FormSmallAvatarGroup(Context context) {
        this(context, null);
    }

    public FormSmallAvatarGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormSmallAvatarGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Overlap in pixels is 4dp times the screen density, rounded; at density 2.75 it is 11px.
        final int overlap = Math.round(4 * context.getResources().getDisplayMetrics().density);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // Only positions above zero get the negative left offset, so the first avatar
                // starts flush and a view with no adapter position (-1) is left unchanged.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = -overlap;
                }
            }
        });
    }

    public void setAvatarAdapter(DtFormSmallAvatarGroupAdapter<?> adapter) {
        setAdapter(adapter);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled group is drawn at 40% opacity, and enabling it restores full opacity.
        setAlpha(enabled ? 1f : 0.4f);
    }
}
