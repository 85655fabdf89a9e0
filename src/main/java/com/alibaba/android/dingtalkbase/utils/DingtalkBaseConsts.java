package com.alibaba.android.dingtalkbase.utils;

/**
 * Constants shared by the app's modules.
 */
public final class DingtalkBaseConsts {

    private DingtalkBaseConsts() {
    }

    /** Where a member's name is shown, which decides how it is written there. */
    public enum NAME_SCHEME_CATEGORY {
        SESSION
    }
}
