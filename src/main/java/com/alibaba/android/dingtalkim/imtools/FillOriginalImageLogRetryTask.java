/*
 * Runs the fill-then-resume sequence for the step's main message. It fills the image at imageUrl
 * into the ImageMagician cache, puts cacheKey into ImageCacheManager with a null value, then
 * resumes sending through ChatMessageSender.continueSend with the step's sender and context.
 */
package com.alibaba.android.dingtalkim.imtools;

import com.alibaba.doraemon.image.ImageMagician;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ImageCacheManager;

/* compiled from: ChatMessageSender */
public class FillOriginalImageLogRetryTask implements Runnable {
    private static transient IpChange $ipChange;
    public final String cacheKey;
    public final ImageSendStep imageSendStep;
    public final String imageUrl;
    public final ImageMagician magician;

    public FillOriginalImageLogRetryTask(ImageSendStep imageSendStep, ImageMagician imageMagician, String imageUrl, String cacheKey) {
        this.imageSendStep = imageSendStep;
        this.magician = imageMagician;
        this.imageUrl = imageUrl;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        // When the runtime supports this method's key, the hook runs instead and nothing below
        // executes, including continueSend, so the send is not resumed from here.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "795409512")) {
            ipChange.ipc$dispatch("795409512", new Object[]{this});
            return;
        }
        this.magician.fillImage2Cache(this.imageUrl, this.imageSendStep.message);
        ImageCacheManager.getInstance().put(this.cacheKey, null);
        new StringBuilder().append(this.imageSendStep.message).append("->").append(this.imageUrl);
        ImageSendStep step = this.imageSendStep;
        // The message passed here is the one filled above, so the cache entry and the resumed send
        // refer to the same message object.
        ChatMessageSender.continueSend(step.chatMessageSender, step.sendContext, step.message);
    }
}
