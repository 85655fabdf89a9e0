package com.alibaba.alimei.cmail.widget.mail;

import android.view.View;

/** Told when a bar embedded in the mail's web view was laid out again. */
public interface OnLayoutChangedListener {
    void onLayoutChanged(View v, boolean changed, int left, int top, int right, int bottom);
}
