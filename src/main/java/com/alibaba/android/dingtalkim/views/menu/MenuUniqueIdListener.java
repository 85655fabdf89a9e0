package com.alibaba.android.dingtalkim.views.menu;

import android.view.View;

/**
 * Names what an anchor view shows (a message), so that a menu whose anchor view was reused for
 * something else closes instead of moving along.
 */
public interface MenuUniqueIdListener {
    String getUniqueId(View anchor);
}
