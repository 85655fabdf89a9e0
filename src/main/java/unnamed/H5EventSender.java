package unnamed;

import com.alibaba.fastjson.JSONObject;

import dingtalk.alipay.mobile.h5container.api.H5Page;

/** Sends an event of the page's native parts to the page's script; no page, no event. */
public final class H5EventSender {
    private H5EventSender() {
    }

    public static void sendEvent(H5Page page, String eventName, JSONObject data) {
        if (page != null) {
            page.sendEvent(eventName, data);
        }
    }
}
