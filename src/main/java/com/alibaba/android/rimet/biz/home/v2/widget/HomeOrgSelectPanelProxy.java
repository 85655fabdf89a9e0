package com.alibaba.android.rimet.biz.home.v2.widget;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.dingtalk.userbase.select.IOrgSelectView;
import com.alibaba.android.user.select.OrgSelectPanelV2;

import unnamed.HeaderBackgroundCallback;

/**
 * The organisation switcher of a home tab's header: the contacts module's panel, made over the
 * page's content the first time it is asked for, and shown or hidden from the header.
 */
public class HomeOrgSelectPanelProxy {
    private final Context context;
    private final IOrgSelectView.OrgSelectListener listener;
    private HeaderBackgroundCallback backgroundCallback;
    private IOrgSelectView orgSelectView;

    public HomeOrgSelectPanelProxy(Context context, IOrgSelectView.OrgSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setBackgroundCallback(HeaderBackgroundCallback callback) {
        this.backgroundCallback = callback;
    }

    /** The panel; null where the header is not on a page. */
    public IOrgSelectView getOrgSelectView() {
        if (orgSelectView == null && context instanceof Activity) {
            Activity activity = (Activity) context;
            orgSelectView = new OrgSelectPanelV2(activity, activity.findViewById(android.R.id.content));
            orgSelectView.setListener(listener);
            orgSelectView.setFocusDarkMode(backgroundCallback != null && backgroundCallback.isForceDark());
        }
        return orgSelectView;
    }

    public boolean isShowing() {
        return orgSelectView != null && orgSelectView.isShowing();
    }

    /** Whether the panel has been made and shows. */
    public boolean isActive() {
        return isShowing();
    }

    /** Shows the panel from the top, or hides it when it shows. */
    public void toggle() {
        IOrgSelectView view = getOrgSelectView();
        if (view == null) {
            return;
        }
        if (view.isShowing()) {
            view.hide();
        } else {
            view.show(false);
        }
    }
}
