package com.alibaba.android.dingtalkui.tooltip;

/**
 * Base of the UI kit's popups (tooltips and the like): shown, dismissed, and whether it shows.
 * A popup subclass makes its window when it is shown.
 */
public abstract class BasePopup<T extends BasePopup<T>> {
    private boolean showing;

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showing = true;
    }

    public void dismiss() {
        if (showing) {
            showing = false;
            onDismiss();
        }
    }

    /** Told when the popup is dismissed. */
    public void onDismiss() {
    }
}
