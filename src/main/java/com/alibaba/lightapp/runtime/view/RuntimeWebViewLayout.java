package com.alibaba.lightapp.runtime.view;

import com.alibaba.lightapp.runtime.Component;

import org.json.JSONObject;

/** The runtime's web page layout; its callback tells the page's host what the page does. */
public class RuntimeWebViewLayout {

    /** What a runtime web view reports to its host. */
    public interface IWebViewCallback {
        /** status: 1 when the page has loaded, -1 when it failed (data then holds the error). */
        void onPageStatusChanged(String event, String url, int status, JSONObject data);

        void changeTitle(String title, String data);

        void changeUrl(String url, String data);

        Component.DelegateModel<?> provideDelegateModel(String name, Class<? extends Component.DelegateModel<?>> delegateModel);

        void setMenuShow(String changeUrl, boolean show);
    }
}
