package com.alibaba.android.dingtalk.guard.ui;

/**
 * Values passed to the device pairing page.
 */
public final class Constants {
    private Constants() {
    }

    /** What the pairing page is opened to do. */
    public static final class MeshType {
        public static final int AUTO_MESH = 1;
        public static final int BIND_AND_ACTIVE = 2;

        private MeshType() {
        }
    }
}
