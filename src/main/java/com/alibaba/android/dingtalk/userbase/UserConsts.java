package com.alibaba.android.dingtalk.userbase;

/** Values the contacts pages hand each other. */
public final class UserConsts {
    private UserConsts() {
    }

    /** Where the phone's contacts page was opened from. */
    public static final class LocalContactJumpSource {
        public static final String CONTACT_FRAGMENT = "contact_fragment";

        private LocalContactJumpSource() {
        }
    }
}
