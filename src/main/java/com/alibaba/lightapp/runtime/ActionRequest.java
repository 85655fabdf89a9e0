package com.alibaba.lightapp.runtime;

import org.json.JSONObject;

/** One call of a JS action: its arguments and the id its answer goes back under. */
public class ActionRequest {
    public JSONObject args;
    public String callbackId;
}
