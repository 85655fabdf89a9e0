package com.alibaba.lightapp.runtime;

import org.json.JSONObject;

/**
 * What a JS action returns: its result now ({@link Status#OK} or {@link Status#ERROR}), or
 * {@link #furtherResponse()} when the answer comes later through the plugin's callback.
 */
public class ActionResponse {
    public enum Status {
        OK, ERROR, FURTHER
    }

    public final Status status;
    public final JSONObject result;

    public ActionResponse(Status status, JSONObject result) {
        this.status = status;
        this.result = result;
    }

    public static ActionResponse furtherResponse() {
        return new ActionResponse(Status.FURTHER, null);
    }
}
