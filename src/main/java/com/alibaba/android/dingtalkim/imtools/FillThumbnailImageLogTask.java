/*
 * Works on the thumbnail side of an image-send step. It fills the image at imageUrl into the
 * ImageMagician cache for the step's thumbnailMessage, records cacheKey in ImageCacheManager with
 * a null value, then resumes the send of that thumbnail message through
 * ChatMessageSender.continueSend.
 */
package com.alibaba.android.dingtalkim.imtools;

import com.alibaba.doraemon.image.ImageMagician;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ImageCacheManager;

public class FillThumbnailImageLogTask implements Runnable {
    private static transient IpChange $ipChange;
    public final String cacheKey;
    public final ImageSendStep imageSendStep;
    public final String imageUrl;
    public final ImageMagician magician;

    public FillThumbnailImageLogTask(ImageSendStep imageSendStep, ImageMagician imageMagician, String imageUrl, String cacheKey) {
        this.imageSendStep = imageSendStep;
        this.magician = imageMagician;
        this.imageUrl = imageUrl;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "115351142")) {
            ipChange.ipc$dispatch("115351142", new Object[]{this});
            return;
        }
        this.magician.fillImage2Cache(this.imageUrl, this.imageSendStep.thumbnailMessage);
        ImageCacheManager.getInstance().put(this.cacheKey, null);
        new StringBuilder().append(this.imageSendStep.thumbnailMessage).append("->").append(this.imageUrl);
        ImageSendStep step = this.imageSendStep;
        // Passes thumbnailMessage rather than message, so this task advances the thumbnail send,
        // not the main image send.
        ChatMessageSender.continueSend(step.chatMessageSender, step.sendContext, step.thumbnailMessage);
    }
}
