package com.alibaba.alimei.mail.fragment.maillist;

import android.view.MotionEvent;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

/**
 * What a swipe on a mail row asks of its list: whether the row may be swiped (at this touch), and
 * the action of the button it revealed. A delete tells afterDeleteAction whether it went ahead.
 */
public interface IActionCallback {

    boolean isItemCanSwip();

    boolean isItemCanSwip(RecyclerView.ViewHolder viewHolder, MotionEvent event);

    void doAction(int actionCode, Object item, Consumer<Boolean> afterDeleteAction);
}
