package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.alibaba.android.dingtalk.userbase.select.IOrgSelectView;
import com.alibaba.android.user.select.OrgSelectPanelV2;

/**
 * The work tab's organisation panel: the contacts module's panel, made over the root view it is
 * given the first time it shows, telling the tab's listener what is picked.
 */
public class OrgSelectPanel {
    private final Activity activity;
    private final IOrgSelectView.OrgSelectListener listener;
    private ViewGroup rootView;
    private IOrgSelectView panel;
    private IOrgSelectView.SelectorHeaderColorChangeContract headerColorContract;

    public OrgSelectPanel(Activity activity, IOrgSelectView.OrgSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** The view the panel shows over; a panel made over another root is made again. */
    public void setRootView(ViewGroup rootView) {
        if (rootView != this.rootView && panel != null && !panel.isShowing()) {
            panel = null;
        }
        this.rootView = rootView;
    }

    public void setHeaderColorChangeContract(IOrgSelectView.SelectorHeaderColorChangeContract contract) {
        headerColorContract = contract;
        if (panel != null) {
            panel.setHeaderColorContract(contract);
        }
    }

    public boolean isShowing() {
        return panel != null && panel.isShowing();
    }

    /** Shows the panel from the top; the current organisation is the one ticked. */
    public void show(long orgId) {
        if (activity == null || rootView == null) {
            return;
        }
        if (panel == null) {
            panel = new OrgSelectPanelV2(activity, rootView);
            panel.setListener(listener);
            if (headerColorContract != null) {
                panel.setHeaderColorContract(headerColorContract);
            }
        }
        panel.show(false);
    }

    public void dismiss() {
        if (panel != null) {
            panel.hide();
        }
    }
}
