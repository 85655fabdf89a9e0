/*
 * Stand-in for the mini-app engine's entry: loads an image from its address on a background
 * thread.
 */
package dingtalk.alipay.mobile.nebulacore;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import dingtalk.alipay.mobile.h5container.api.H5ImageListener;

public final class Nebula {
    private Nebula() {
    }

    public static void loadImage(final String url, final H5ImageListener listener) {
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException | RuntimeException e) {
                bitmap = null;
            }
            if (listener != null) {
                listener.onImage(bitmap);
            }
        }, "nebula-image").start();
    }
}
