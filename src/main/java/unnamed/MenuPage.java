package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.dingtalkim.views.menu.IMenuPopupWindow;

/**
 * One page of a message menu window: its view, its tab title and how many entries a row holds.
 */
public abstract class MenuPage {
    protected IMenuPopupWindow host;
    private int spanCount = 1;

    /** The window that shows this page. */
    public void attachHost(IMenuPopupWindow host) {
        this.host = host;
    }

    public abstract View getView();

    public abstract CharSequence getTitle();

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    /** A touch on the window while this page shows; true when the page took it. */
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    /** The window is closing while this page shows. */
    public void onDismiss() {
    }

    /** The page keeps one height whatever its content. */
    public boolean isFixedHeight() {
        return false;
    }
}
