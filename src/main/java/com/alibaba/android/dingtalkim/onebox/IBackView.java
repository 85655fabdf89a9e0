package com.alibaba.android.dingtalkim.onebox;

import android.view.View;

/** A page header whose back button can carry extra views right after it (e.g. an unread count). */
public interface IBackView {
    void addBackSuffixView(View view);

    void removeAllBackSuffixView();
}
