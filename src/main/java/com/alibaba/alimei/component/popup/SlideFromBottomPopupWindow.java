/*
 * Holds a list of menu actions, in the order given. On showPopup, it builds a white vertical list
 * with one entry per action and shows it through the base popup. A tap reports the action and this
 * popup to the listener, then dismisses the popup. Items set after showPopup appear only on the
 * next call.
 */
package com.alibaba.alimei.component.popup;

import android.app.Activity;
import android.widget.LinearLayout;

import com.alibaba.alimei.component.popup.base.basepopup.BasePopupWindow;
import com.alibaba.alimei.menu.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.MenuAction;

/**
 * A list of entries sliding up from the bottom of the screen. A click on an entry tells the
 * listener and closes the list.
 */
public class SlideFromBottomPopupWindow extends BasePopupWindow {

    private final List<MenuAction> items = new ArrayList<>();
    private OnMenuItemClickListener<SlideFromBottomPopupWindow> listener;

    public SlideFromBottomPopupWindow(Activity context) {
        // Full screen width, with the height fitting the content.
        super(context, -1, -2);
    }

    public void setItems(MenuAction... actions) {
        // Replaces the earlier items instead of adding to them. Null actions are kept, and
        // building an entry for one in showPopup throws NullPointerException.
        items.clear();
        items.addAll(Arrays.asList(actions));
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener<SlideFromBottomPopupWindow> listener) {
        this.listener = listener;
    }

    public void showPopup() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        for (MenuAction action : items) {
            content.addView(MenuRows.entry(getContext(), action, v -> {
                if (listener != null) {
                    // Passes this popup rather than the tapped view, so the listener receives the
                    // popup itself.
                    listener.onMenuItemClick(action, this);
                }
                // Runs after the listener returns, even when no listener is set, so any tap closes
                // the list.
                dismiss();
            }));
        }
        setContentView(content);
        showPopupWindow();
    }
}
