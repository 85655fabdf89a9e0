/*
 * Stand-in for the mini-app engine's running app: its start parameters and the data it holds by
 * type (its AppModel, ...).
 */
package com.alibaba.ariver.app.api;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class App {
    private final Bundle startParams;
    private final Map<Class<?>, Object> data = new HashMap<>();

    public App(Bundle startParams) {
        this.startParams = startParams;
    }

    public Bundle getStartParams() {
        return startParams;
    }

    public <T> T getData(Class<T> type) {
        return type.cast(data.get(type));
    }

    public <T> void setData(Class<T> type, T value) {
        data.put(type, value);
    }
}
