/*
 * Stand-in for the mini-app engine's page: events of the native parts (title bar, menus) are sent
 * to its script.
 */
package dingtalk.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5Page {
    void sendEvent(String eventName, JSONObject data);
}
