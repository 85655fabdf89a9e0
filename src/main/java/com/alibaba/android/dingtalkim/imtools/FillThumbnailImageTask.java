/*
 * Caches the thumbnail for an image-send step and then lets the send proceed. The image at
 * imageUrl is filled into the ImageMagician cache against thumbnailMessage, and cacheKey is stored
 * in ImageCacheManager with a null value. The same thumbnailMessage is then passed to
 * ChatMessageSender.continueSend.
 */
package com.alibaba.android.dingtalkim.imtools;

import com.alibaba.doraemon.image.ImageMagician;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ImageCacheManager;

/* compiled from: ChatMessageSender */
public class FillThumbnailImageTask implements Runnable {
    private static transient IpChange $ipChange;
    public final String cacheKey;
    public final ImageSendStep imageSendStep;
    public final String imageUrl;
    public final ImageMagician magician;

    public FillThumbnailImageTask(ImageSendStep imageSendStep, ImageMagician magician, String imageUrl, String cacheKey) {
        this.imageSendStep = imageSendStep;
        this.magician = magician;
        this.imageUrl = imageUrl;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-564707228")) {
            ipChange.ipc$dispatch("-564707228", new Object[]{this});
            return;
        }
        this.magician.fillImage2Cache(this.imageUrl, this.imageSendStep.thumbnailMessage);
        ImageCacheManager.getInstance().put(this.cacheKey, null);
        ImageSendStep step = this.imageSendStep;
        // The order matters: the send resumes only after both the cache fill and the cache-key
        // update have run on this thread.
        ChatMessageSender.continueSend(step.chatMessageSender, step.sendContext, step.thumbnailMessage);
    }
}
