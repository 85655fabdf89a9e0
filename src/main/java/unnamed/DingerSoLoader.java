package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

/**
 * Readiness of the badge SDK's native library. The SDK here is its Java stand-in, which needs no
 * native library, so it is always ready.
 */
public final class DingerSoLoader {
    private DingerSoLoader() {
    }

    public static boolean isReady() {
        return true;
    }

    public static void checkSo(Callback<Boolean> callback) {
        callback.onSuccess(Boolean.TRUE);
    }
}
