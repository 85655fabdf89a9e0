package com.alibaba.android.teleconf.operation;

import java.util.HashMap;
import java.util.Map;

/** The conference state last seen in each group conversation, by group id. */
public class ConfStateHelper {
    private static final ConfStateHelper INSTANCE = new ConfStateHelper();

    private final Map<Long, String> states = new HashMap<>();

    public static ConfStateHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void clearState(long gid) {
        states.remove(gid);
    }
}
