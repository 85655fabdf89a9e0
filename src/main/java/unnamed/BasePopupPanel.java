package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A panel that slides up over a page: its layout is put over the page's window the first time it
 * shows, and hidden when dismissed. The popup container (the dimmed space around the panel) and
 * the content view are views of the layout; the content gets the panel's height.
 */
public abstract class BasePopupPanel {
    protected final Activity activity;
    protected final ViewGroup containerView;
    protected View rootView;
    protected View contentView;

    public BasePopupPanel(Activity activity, ViewGroup containerView) {
        this.activity = activity;
        this.containerView = containerView;
    }

    public abstract int getLayoutId();

    public abstract int getPopupContainerId();

    public abstract int getContentViewId();

    public abstract int getMoveViewId();

    /** The content's height in pixels; 0 or less keeps the layout's own. */
    public abstract float getPanelHeight();

    /** Called once, when the layout has been put in place. */
    public void onViewCreated(View view) {
    }

    /** Called once after onViewCreated, to find the panel's views. */
    public void bindViews(View view) {
    }

    /**
     * Puts the panel's layout in place, hidden, unless it is there already: over the page's whole
     * window, so that it shows whichever of the page's views is shown at the time.
     */
    protected void createView() {
        if (rootView == null) {
            ViewGroup window = activity.findViewById(android.R.id.content);
            ViewGroup host = window != null ? window : containerView;
            rootView = LayoutInflater.from(activity).inflate(getLayoutId(), host, false);
            rootView.setVisibility(View.GONE);
            host.addView(rootView);
            contentView = rootView.findViewById(getContentViewId());
            onViewCreated(rootView);
            bindViews(rootView);
        }
    }

    public void show() {
        createView();
        rootView.setVisibility(View.VISIBLE);
        rootView.bringToFront();
        applyHeight();
    }

    public void applyHeight() {
        View content = contentView;
        float height = getPanelHeight();
        if (content != null && height > 0) {
            ViewGroup.LayoutParams params = content.getLayoutParams();
            params.height = (int) height;
            content.setLayoutParams(params);
        }
    }

    /** The height the panel may take: the page container's. */
    public float getAvailableHeight() {
        return containerView.getHeight() > 0 ? containerView.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
    }

    /** Lays the panel's content out again. */
    public void refreshContent() {
        if (contentView != null) {
            contentView.requestLayout();
        }
    }

    public void dismiss() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        return rootView != null && rootView.getVisibility() == View.VISIBLE;
    }
}
