package com.alibaba.alimei.menu;

import unnamed.MenuAction;

/**
 * Told which menu entry was clicked, and where (the view, or the popup it was in).
 */
public interface OnMenuItemClickListener<T> {

    void onMenuItemClick(MenuAction menuAction, T source);
}
