package com.alibaba.android.dingtalkim.views.menu;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.android.dingtalkbase.tools.MenuObject;
import com.alibaba.android.dingtalkim.base.model.MessageMenuExtraParams;
import com.alibaba.android.dingtalkim.topic.object.MenuPopupPosition;

import java.util.List;

import unnamed.MenuDataCallback;
import unnamed.MenuPage;

/**
 * A message's long-press menu window: its pages of entries, shown at an anchor view or position.
 */
public interface IMenuPopupWindow {
    void setData(List<MenuObject> data);

    void setData(List<MenuObject> data, MenuDataCallback callback);

    void setPages(List<MenuPage> pages);

    void setPages(List<MenuPage> pages, int select);

    void setHeaderData(List<MenuObject> data);

    void setEnergyTextEmotionData(List<MenuObject> data);

    void setTextEmotionData(List<MenuObject> data);

    void setMenuOnClickListener(MenuOnClickListener listener);

    void setMenuUniqueIdListener(MenuUniqueIdListener listener);

    void setOnDismissListener(PopupWindow.OnDismissListener listener);

    /** Sizes the pages to the span count of the page shown. */
    void adjustSpanCount();

    /** Keeps the content's height (or width) while the page changes. */
    void setContentHeightStable(boolean stable);

    void setContentWidthStable(boolean stable);

    void setFocusable(boolean focusable);

    void show(View anchor);

    void show(View anchor, int padding);

    void show(MenuPopupPosition position);

    void dismiss();

    boolean isShowing();

    Activity getActivity();

    MessageMenuExtraParams getExtraParams();
}
