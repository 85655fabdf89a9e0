package unnamed;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.dingtalkim.session.v7.PageManager;
import com.alibaba.wukong.im.category.CategoryObject;

/**
 * One page of the conversation list's pager: the category it shows, its content view, and when it
 * is shown, hidden and destroyed (a reason tells what caused it: 1 a page swipe, 2 the screen
 * starting or stopping).
 */
public abstract class SessionPage {
    protected CategoryObject category;
    protected Activity activity;
    protected PageManager pageManager;
    private boolean destroyed;

    protected SessionPage(CategoryObject category) {
        this.category = category;
    }

    public CategoryObject getCategory() {
        return category;
    }

    public void setCategory(CategoryObject category) {
        this.category = category;
    }

    /** Joins the page to the screen's Activity and the pages' shared manager. */
    public void attach(Activity activity, PageManager pageManager) {
        this.activity = activity;
        this.pageManager = pageManager;
    }

    public abstract View getContentView();

    /** A second list the page may show beside its content; none by default. */
    public View getSecondaryView() {
        return null;
    }

    public abstract void onShow(int reason);

    public abstract void onHide(int reason);

    /** Whether the content can still scroll up. */
    public boolean canScrollUp(int oldScrollY) {
        View content = getContentView();
        return content != null && content.canScrollVertically(-1);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
