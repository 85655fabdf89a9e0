/*
 * A Runnable for one image-send step. It loads the image at imageUrl into the ImageMagician cache
 * for the step's message, records cacheKey in ImageCacheManager with a null value, and then lets
 * ChatMessageSender continue sending that same message with the step's sender and send context.
 */
package com.alibaba.android.dingtalkim.imtools;

import com.alibaba.doraemon.image.ImageMagician;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ImageCacheManager;

/* compiled from: ChatMessageSender */
public class FillImageTask implements Runnable {
    private static transient IpChange $ipChange;
    public final String cacheKey;
    public final ImageSendStep imageSendStep;
    public final String imageUrl;
    public final ImageMagician magician;

    public FillImageTask(ImageSendStep imageSendStep, ImageMagician magician, String imageUrl, String cacheKey) {
        this.imageSendStep = imageSendStep;
        this.magician = magician;
        this.imageUrl = imageUrl;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1244765598")) {
            ipChange.ipc$dispatch("-1244765598", new Object[]{this});
            return;
        }
        this.magician.fillImage2Cache(this.imageUrl, this.imageSendStep.message);
        ImageCacheManager.getInstance().put(this.cacheKey, null);
        ImageSendStep step = this.imageSendStep;
        // This runs last, so the send resumes only after the fill call has returned on this
        // thread.
        ChatMessageSender.continueSend(step.chatMessageSender, step.sendContext, step.message);
    }
}
