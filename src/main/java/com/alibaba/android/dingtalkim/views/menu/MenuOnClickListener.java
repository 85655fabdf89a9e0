package com.alibaba.android.dingtalkim.views.menu;

/**
 * Listens for clicks on a menu window's entries. The window's pages handle their own entries'
 * clicks, so the window keeps none.
 */
public interface MenuOnClickListener {
}
