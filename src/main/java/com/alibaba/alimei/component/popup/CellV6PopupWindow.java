/*
 * Collects menu actions into numbered rows. On showPopup, it builds a white vertical panel with
 * one sideways-scrolling line per row, ordered by row number, and shows it through the base popup.
 * The panel is built from the rows as they stand at that call, so later row changes appear only on
 * the next showPopup. A click on an entry passes its action and the clicked view to the listener
 * and leaves the popup open.
 */
package com.alibaba.alimei.component.popup;

import android.app.Activity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.alibaba.alimei.component.popup.base.basepopup.BasePopupWindow;
import com.alibaba.alimei.menu.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.MenuAction;

/**
 * A menu from the bottom of the screen in rows of entries (an icon over a title), each row
 * scrolling sideways. A click on an entry tells the listener with the entry's view.
 */
public class CellV6PopupWindow extends BasePopupWindow {

    /**
     * A TreeMap keeps the rows in ascending row number whatever order they were set in. Setting
     * the same row number again replaces that row.
     */
    private final Map<Integer, List<MenuAction>> rows = new TreeMap<>();
    private OnMenuItemClickListener<android.view.View> listener;

    public CellV6PopupWindow(Activity context) {
        // -1 and -2 are the platform MATCH_PARENT and WRAP_CONTENT values, so the popup spans the
        // width and fits its content's height.
        super(context, -1, -2);
    }

    public void setRowItems(int row, MenuAction... items) {
        List<MenuAction> list = new ArrayList<>();
        // Null actions are dropped. A row of only nulls is still stored, and it shows as an empty
        // scroll strip.
        for (MenuAction item : items) {
            if (item != null) {
                list.add(item);
            }
        }
        rows.put(row, list);
    }

    public void setRowItemList(int row, ArrayList<MenuAction> items) {
        // Goes through the varargs form so that nulls are filtered the same way. A null list
        // throws NullPointerException at toArray.
        setRowItems(row, items.toArray(new MenuAction[0]));
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener<android.view.View> listener) {
        this.listener = listener;
    }

    public void showPopup() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        for (List<MenuAction> row : rows.values()) {
            LinearLayout rowView = new LinearLayout(getContext());
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            for (MenuAction action : row) {
                // Each lambda captures its own action. The listener field is read at click time,
                // so a listener set after showPopup still receives clicks.
                rowView.addView(MenuRows.entry(getContext(), action, v -> {
                    if (listener != null) {
                        listener.onMenuItemClick(action, v);
                    }
                }));
            }
            HorizontalScrollView scroll = new HorizontalScrollView(getContext());
            scroll.addView(rowView);
            // The HorizontalScrollView lets a row wider than the screen scroll sideways instead of
            // being squeezed.
            content.addView(scroll);
        }
        content.setBackgroundColor(0xFFFFFFFF);
        // Replaces any earlier content, so calling showPopup again rebuilds the panel from the
        // current rows.
        setContentView(content);
        showPopupWindow();
    }

    public void dismissPopup() {
        dismiss();
    }
}
