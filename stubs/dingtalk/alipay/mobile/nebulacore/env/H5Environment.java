/*
 * Stand-in for the mini-app engine's environment: the app's resources.
 */
package dingtalk.alipay.mobile.nebulacore.env;

import android.content.res.Resources;

import com.alibaba.doraemon.Doraemon;

public final class H5Environment {
    private H5Environment() {
    }

    public static Resources getResources() {
        return Doraemon.getContext().getResources();
    }
}
