/*
 * Fastjson TypeReference that keeps the full HashMap<String, ImageInfo> type at runtime, so JSON
 * can be parsed into that typed map; it also holds the step it was created for.
 */
package com.alibaba.android.dingtalkim.imtools;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;

import unnamed.ImageInfo;

/* compiled from: ChatMessageSender */
public class ImageMapTypeReference extends TypeReference<HashMap<String, ImageInfo>> {
    public final ImageSendStep imageSendStep;

    public ImageMapTypeReference(ImageSendStep imageSendStep) {
        this.imageSendStep = imageSendStep;
    }
}
