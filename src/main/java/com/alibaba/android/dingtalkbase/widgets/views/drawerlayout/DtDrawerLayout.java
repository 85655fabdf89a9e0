package com.alibaba.android.dingtalkbase.widgets.views.drawerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A drawer frame whose start drawer's content a page sets (addContent replaces what the drawer
 * held).
 */
public class DtDrawerLayout extends DrawerLayout implements IDtDrawer {

    private View drawerContent;
    private int slideGravity = Gravity.START;
    private int containerWidth = LayoutParams.WRAP_CONTENT;
    private int containerHeight = LayoutParams.MATCH_PARENT;

    public DtDrawerLayout(Context context) {
        this(context, null);
    }

    public DtDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the view in the start drawer, in place of its earlier content. */
    public void addContent(View content) {
        if (drawerContent != null) {
            removeView(drawerContent);
        }
        drawerContent = content;
        if (content != null) {
            LayoutParams params = new LayoutParams(containerWidth, containerHeight);
            params.gravity = slideGravity;
            addView(content, params);
        }
    }

    /** The side the drawer slides in from. */
    public void setSlideType(SlideType type) {
        slideGravity = Gravity.START;
    }

    /** The drawer's width and height; 0 (or less) keeps the full height. */
    public void setContainerLayoutParams(int width, int height) {
        containerWidth = width > 0 ? width : LayoutParams.WRAP_CONTENT;
        containerHeight = height > 0 ? height : LayoutParams.MATCH_PARENT;
        if (drawerContent != null) {
            ViewGroup.LayoutParams params = drawerContent.getLayoutParams();
            params.width = containerWidth;
            params.height = containerHeight;
            drawerContent.setLayoutParams(params);
        }
    }

    /** Whether a swipe from the edge may pull the drawer open. */
    public void setEnablePull(boolean enable) {
        setDrawerLockMode(enable ? LOCK_MODE_UNLOCKED : LOCK_MODE_LOCKED_CLOSED, slideGravity);
    }

    public void addDrawerListener(final IDrawerListener listener) {
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                listener.onDrawerOpened();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                listener.onDrawerClosed();
            }
        });
    }

    public void showDrawer() {
        if (drawerContent != null) {
            openDrawer(drawerContent);
        }
    }

    public void hideDrawer() {
        if (drawerContent != null) {
            closeDrawer(drawerContent);
        }
    }

    /** What the drawer holds now. */
    public View getDrawerView() {
        return drawerContent;
    }
}
