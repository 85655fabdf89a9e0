package com.alibaba.lightapp.runtime;

import org.json.JSONObject;

/** One call of a JS action: its plugin and action, its arguments and the id its answer goes back under. */
public class ActionRequest {
    public String service;
    public String action;
    public JSONObject args;
    public String callbackId;
    /** The address of the page that made the call. */
    public String currentUrl;
}
