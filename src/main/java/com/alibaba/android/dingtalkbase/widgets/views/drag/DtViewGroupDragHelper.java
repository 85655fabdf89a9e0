package com.alibaba.android.dingtalkbase.widgets.views.drag;

/**
 * Drags the children of a view group.
 */
public class DtViewGroupDragHelper {
    /**
     * Asked whether a touch at (x, y) starts a drag that this listener takes over.
     */
    public interface OnCaptureListener {
        boolean onInterceptCapture(int x, int y);
    }
}
