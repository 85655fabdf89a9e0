package com.alibaba.android.dingtalkbase.utils;

import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

/** Keeps a list's scroll position across the views of a page. */
public final class RollbackManager {
    private RollbackManager() {
    }

    /**
     * Binding a list saves the scroll position of the list bound before (when it is still there)
     * and gives it to the new one; binding the same list again saves its position.
     */
    public static class Controller {
        private RecyclerView boundView;
        private Parcelable savedState;

        public void bindRecyclerView(RecyclerView recyclerView) {
            if (boundView != null && boundView.getLayoutManager() != null) {
                savedState = boundView.getLayoutManager().onSaveInstanceState();
            }
            if (recyclerView != boundView && recyclerView != null && recyclerView.getLayoutManager() != null
                    && savedState != null) {
                recyclerView.getLayoutManager().onRestoreInstanceState(savedState);
            }
            boundView = recyclerView;
        }
    }
}
