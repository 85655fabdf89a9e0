/*
 * Prepares the step's main message for sending by loading the image at imageUrl into the
 * ImageMagician cache for it. It then records cacheKey in ImageCacheManager with a null value and
 * hands the message back to ChatMessageSender.continueSend.
 */
package com.alibaba.android.dingtalkim.imtools;

import com.alibaba.doraemon.image.ImageMagician;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ImageCacheManager;

public class FillOriginalImageLogTask implements Runnable {
    private static transient IpChange $ipChange;
    public final String cacheKey;
    public final ImageSendStep imageSendStep;
    public final String imageUrl;
    public final ImageMagician magician;

    public FillOriginalImageLogTask(ImageSendStep imageSendStep, ImageMagician imageMagician, String imageUrl, String cacheKey) {
        this.imageSendStep = imageSendStep;
        this.magician = imageMagician;
        this.imageUrl = imageUrl;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "786707558")) {
            ipChange.ipc$dispatch("786707558", new Object[]{this});
            return;
        }
        this.magician.fillImage2Cache(this.imageUrl, this.imageSendStep.message);
        ImageCacheManager.getInstance().put(this.cacheKey, null);
        new StringBuilder().append(this.imageSendStep.message).append("->").append(this.imageUrl);
        ImageSendStep step = this.imageSendStep;
        // No fill result is checked before this call, so the send moves on after any fill that
        // returns; only an exception from the fill or cache call keeps it from being reached.
        ChatMessageSender.continueSend(step.chatMessageSender, step.sendContext, step.message);
    }
}
