/*
 * Stand-in for the mini-app engine's image callback.
 */
package dingtalk.alipay.mobile.h5container.api;

import android.graphics.Bitmap;

public interface H5ImageListener {
    /** The loaded image, or null when it could not be loaded. */
    void onImage(Bitmap bitmap);
}
