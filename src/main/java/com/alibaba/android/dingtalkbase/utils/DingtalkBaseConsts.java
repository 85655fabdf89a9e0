package com.alibaba.android.dingtalkbase.utils;

/**
 * Constants shared by the app's modules.
 */
public final class DingtalkBaseConsts {

    private DingtalkBaseConsts() {
    }

    /** Where a member's name is shown, which decides how it is written there. */
    public enum NAME_SCHEME_CATEGORY {
        SESSION,
        AT_CONTENT
    }

    /** How a member's name is written: by the nick in the group or by the name. */
    public enum NAME_SCHEME {
        GROUP_NICK,
        NAME
    }

    /** As NAME_SCHEME, where only the short form of the name is shown. */
    public enum NAME_SCHEME_SIMPLIFY {
        GROUP_NICK,
        NAME
    }
}
