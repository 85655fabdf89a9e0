package com.alibaba.lightapp.runtime.eapp.api;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

/** Where a bridge action sends its answer: a result (kept open or not) or an error. */
public interface UniActionContext {
    void error(int code, String errorMsg);

    void success(JSONObject result);

    void successWithKeep(JSONObject result);

    void success();

    void successWithKeep();

    Activity getActivity();
}
