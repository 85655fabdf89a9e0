package com.alibaba.android.dingtalkim.categoryv3;

import unnamed.SessionTab;

/**
 * Told which category the user tapped in the side panel.
 */
public interface ConvGroupItemClickListener {
    void onItemClick(SessionTab tab);
}
