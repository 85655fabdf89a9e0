/*
 * Once a string result arrives, checks the image key stored at construction: an empty key fails
 * with code "408", a key already in the ImageMagician cache succeeds with that key, and anything
 * else starts a thread named "getEncryptImageThumb" that runs EncryptImageThumbTask with this
 * callback and the received data. Exceptions are passed through unchanged.
 */
package com.alibaba.android.dingtalkim.impls;

import android.text.TextUtils;

import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;

import unnamed.ToastUtils;

public class ImageKeyCallback implements Callback<String> {
    public final IMInterfaceImpl owner;
    public final String imageKey;
    public final Callback callback;
    public final ImageMagician magician;

    public ImageKeyCallback(IMInterfaceImpl owner, String onlyKey, Callback callback, ImageMagician magician) {
        this.owner = owner;
        imageKey = onlyKey;
        this.callback = callback;
        this.magician = magician;
    }

    @Override
    public void onProgress(String data, int progress) {
    }

    @Override
    public void onException(final String code, final String reason) {
        CallbackUtils.onException(callback, code, reason);
    }

    @Override
    public void onSuccess(final String data) {
        // The test uses the constructor's key, not the received data.
        if (TextUtils.isEmpty(imageKey)) {
            CallbackUtils.onException(callback, "408", "found no image key");
            return;
        }

        if (magician.hasImageCache(imageKey)) {
            CallbackUtils.onSuccess(callback, imageKey);
        } else {
            ToastUtils.newThread("getEncryptImageThumb").start(new EncryptImageThumbTask(this, data));
        }
    }
}
