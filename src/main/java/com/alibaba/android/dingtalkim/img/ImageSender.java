package com.alibaba.android.dingtalkim.img;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import com.alibaba.laiwang.photokit.picker.PhotoPickResult;
import com.alibaba.wukong.im.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the pictures picked from the album through the chat's message sender, one message each, and
 * tells its listener when a batch starts, just before the sends and after them.
 */
public class ImageSender {

    /** What the sender tells of a batch of pictures. */
    public interface OnPictureSendListener {
        void onStartSendPictures(List<PhotoPickResult> pictures);

        void oBeforeSendPictures(List<PhotoPickResult> pictures);

        void onPostSendPictures(List<PhotoPickResult> pictures);
    }

    private final ChatMessageSender messageSender;
    private final boolean lightMode;
    private OnPictureSendListener listener;

    public ImageSender(Context context, ChatMessageSender messageSender, boolean lightMode) {
        this.messageSender = messageSender;
        this.lightMode = lightMode;
    }

    public ImageSender setOnPictureSendListener(OnPictureSendListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Sends each picture with a url; a picture goes as its original when the original was asked for
     * or it was not compressed. replyTo is the message the pictures answer; they follow it in the
     * conversation as plain pictures.
     */
    public void sendPictures(boolean isOrigin, boolean isCompressed, List<PhotoPickResult> pictures, Message replyTo) {
        List<PhotoPickResult> toSend = new ArrayList<>();
        if (pictures != null) {
            for (PhotoPickResult picture : pictures) {
                if (picture != null && !TextUtils.isEmpty(picture.url)) {
                    picture.isCompressed = picture.isCompressed || isCompressed;
                    toSend.add(picture);
                }
            }
        }
        if (listener != null) {
            listener.onStartSendPictures(toSend);
            listener.oBeforeSendPictures(toSend);
        }
        for (PhotoPickResult picture : toSend) {
            int origin = isOrigin || !picture.isCompressed ? 1 : 0;
            if (lightMode) {
                messageSender.sendLightPicture(picture.url, origin);
            } else {
                messageSender.sendPicture(picture.url, TextUtils.isEmpty(picture.originUrl) ? picture.url : picture.originUrl,
                        picture.fileName, origin);
            }
        }
        if (listener != null) {
            listener.onPostSendPictures(toSend);
        }
    }
}
