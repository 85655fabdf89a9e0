package com.alibaba.lightapp.runtime.home.navbar;

import org.json.JSONObject;

/** Receives the events of a home tab's navigation bar (title, menu and search taps). */
public interface NavBarListener {
    void dispatchEvent(String eventName, JSONObject eventData);
}
