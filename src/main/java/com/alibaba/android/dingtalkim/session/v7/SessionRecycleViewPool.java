package com.alibaba.android.dingtalkim.session.v7;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The pool of conversation rows that all pages of the list share, so that a swipe to the next
 * page reuses the rows of the last.
 */
public class SessionRecycleViewPool extends RecyclerView.RecycledViewPool {
}
