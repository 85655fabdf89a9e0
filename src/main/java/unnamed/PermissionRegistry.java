package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalk.common.OnPermissionCallback;

/** Hands out the helper that asks the user for runtime permissions. */
public class PermissionRegistry {
    private static final PermissionRegistry INSTANCE = new PermissionRegistry();
    private final Helper helper = new Helper();

    public static PermissionRegistry getInstance() {
        return INSTANCE;
    }

    public Helper getPermissionHelper() {
        return helper;
    }

    /** Asks for the permissions not yet held and tells the callback the user's answer. */
    public static class Helper {
        public void checkRequestPermissions(Activity activity, int requestCode, String[] permissions, OnPermissionCallback callback) {
            PermissionUtils.requestPermissions(activity, requestCode, permissions, new PermissionCallback() {
                @Override
                public void grant() {
                    callback.grant();
                }

                @Override
                public void onDenied() {
                    callback.onDenied();
                }

                @Override
                public void onNeverAsk() {
                    callback.onNeverAsk();
                }
            });
        }
    }
}
