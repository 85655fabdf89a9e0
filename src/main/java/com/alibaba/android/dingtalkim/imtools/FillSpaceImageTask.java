/*
 * Before a send resumes, tries to warm the image cache with the cloud-space file a message points
 * to. It reads the SpaceDo from the task's message and builds an image URL from its space id, file
 * id and file type. It then logs that URL under the im tag and fills it into the ImageMagician
 * cache for the step's message. The send continues whatever the outcome.
 */
package com.alibaba.android.dingtalkim.imtools;

import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.wukong.im.Message;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ErrorReporter;
import unnamed.MessageTypeUtils;

/* compiled from: ChatMessageSender */
public class FillSpaceImageTask implements Runnable {
    private static transient IpChange $ipChange;
    public final ImageSendStep imageSendStep;
    public final Message message;
    public final ImageMagician magician;

    public FillSpaceImageTask(ImageSendStep imageSendStep, Message message, ImageMagician imageMagician) {
        this.imageSendStep = imageSendStep;
        this.message = message;
        this.magician = imageMagician;
    }

    @Override
    public void run() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1242747235")) {
            ipChange.ipc$dispatch("1242747235", new Object[]{this});
            return;
        }
        // The SpaceDo is read from this.message, while the fill below targets
        // imageSendStep.message; these are separate constructor inputs.
        SpaceDo spaceDo = MessageTypeUtils.getSpaceDo(this.message);
        if (spaceDo != null) {
            String imageUrl = MessageTypeUtils.buildSpaceImageUrl(spaceDo.spaceId, spaceDo.fileId, spaceDo.fileType);
            if (!TextUtils.isEmpty(imageUrl)) {
                ErrorReporter.log("im", null, StringUtils.concat("fill image into cache: ", imageUrl));
                this.magician.fillImage2Cache(null, imageUrl, this.imageSendStep.message, null, 10);
            }
        }
        // This point is also reached when spaceDo is null or the URL is empty, so missing space
        // data skips the fill but never stops the send.
        ImageSendStep step = this.imageSendStep;
        ChatMessageSender.continueSend(step.chatMessageSender, step.sendContext, step.message);
    }
}
