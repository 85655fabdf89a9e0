package com.alibaba.android.dingtalkim.impls;

import com.alibaba.wukong.CallbackUtils;

/**
 * Puts the decrypted thumbnail file of an encrypted picture into the image cache under the
 * picture's key, then hands the key to the waiting callback.
 */
public class EncryptImageThumbTask implements Runnable {
    private final ImageKeyCallback owner;
    private final String thumbPath;

    public EncryptImageThumbTask(ImageKeyCallback owner, String thumbPath) {
        this.owner = owner;
        this.thumbPath = thumbPath;
    }

    @Override
    public void run() {
        owner.magician.fillImage2Cache(owner.imageKey, thumbPath);
        CallbackUtils.onSuccess(owner.callback, owner.imageKey);
    }
}
